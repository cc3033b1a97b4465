// Minecraft 1.12 stand-in: a position and an item-sized box.
package net.minecraft.entity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.AxisAlignedBB;

/**
 * Every entity has a fixed item-sized box here, while Minecraft keeps a stored box sized per
 * entity.
 */
public class Entity {
    public boolean field_70128_L;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;

    public void func_70106_y() {
        field_70128_L = true;
    }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x;
        field_70163_u = y;
        field_70161_v = z;
    }

    public double func_70011_f(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public AxisAlignedBB func_174813_aQ() {
        return new AxisAlignedBB(field_70165_t - 0.125, field_70163_u, field_70161_v - 0.125,
                field_70165_t + 0.125, field_70163_u + 0.25, field_70161_v + 0.125);
    }

    public void func_70100_b_(EntityPlayer player) {
    }
}
