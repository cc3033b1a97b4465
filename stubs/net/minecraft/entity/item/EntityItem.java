// Minecraft 1.12 stand-in: a stack lying in the world, picked up once it has no pickup delay.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class EntityItem extends Entity {
    private ItemStack stack;
    private int pickupDelay = 10;

    public EntityItem(double x, double y, double z, ItemStack stack) {
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    public void func_174868_q() {
        pickupDelay = 0;
    }

    public ItemStack func_92059_d() {
        return stack;
    }

    public void func_92058_a(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public void func_70100_b_(EntityPlayer player) {
        if (field_70128_L || pickupDelay > 0) {
            return;
        }
        func_70106_y();
        // Merges into the first matching stack with no size or slot cap, unlike Minecraft's capped
        // player inventory.
        for (ItemStack s : player.inventory) {
            if (s.func_77973_b() == stack.func_77973_b() && s.func_77952_i() == stack.func_77952_i()) {
                s.func_190917_f(stack.func_190916_E());
                return;
            }
        }
        player.inventory.add(stack);
    }
}
