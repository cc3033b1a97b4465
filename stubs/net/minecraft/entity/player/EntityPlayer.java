// Minecraft 1.12 stand-in: dimension, held stack and a plain inventory list.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class EntityPlayer extends Entity {
    public int field_71093_bK = 0;
    /**
     * A plain unbounded list, unlike Minecraft's fixed-slot InventoryPlayer.
     */
    public final List<ItemStack> inventory = new ArrayList<ItemStack>();
    private ItemStack mainHand = ItemStack.field_190927_a;

    public ItemStack func_184614_ca() {
        return mainHand;
    }

    public ItemStack func_184586_b(EnumHand hand) {
        return mainHand;
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        mainHand = stack;
    }

    public EnumHand func_184600_cs() {
        return EnumHand.MAIN_HAND;
    }
}
