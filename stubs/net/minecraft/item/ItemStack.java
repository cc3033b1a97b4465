// Minecraft 1.12 stand-in: count and damage of an item.
package net.minecraft.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null, 0, 0);
    private final Item item;
    private int count;
    private int damage;

    public ItemStack(Item item, int count, int damage) {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_190916_E() {
        return count;
    }

    public int func_77952_i() {
        return damage;
    }

    public void func_190917_f(int n) {
        count += n;
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || count <= 0;
    }

    public ItemStack func_77946_l() {
        return new ItemStack(item, count, damage);
    }

    /** A tool takes one damage for a broken block; past its max damage one of the stack is used up. */
    public void func_179548_a(World world, IBlockState state, BlockPos pos, EntityPlayer player) {
        if (item != null && item.maxDamage > 0 && ++damage > item.maxDamage) {
            count--;
            damage = 0;
        }
    }

    @Override
    public String toString() {
        return count + "x" + item + "@" + damage;
    }
}
