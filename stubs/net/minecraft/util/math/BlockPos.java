// Minecraft 1.12 stand-in: x and z in 26 bits, y in 12 bits of a long.
package net.minecraft.util.math;

public class BlockPos {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos func_177969_a(long l) {
        return new BlockPos((int) (l >> 38), (int) (l << 26 >> 52), (int) (l << 38 >> 38));
    }

    public long func_177986_g() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) y & 0xFFF) << 26 | (long) z & 0x3FFFFFF;
    }

    public int func_177958_n() {
        return x;
    }

    public int func_177956_o() {
        return y;
    }

    public int func_177952_p() {
        return z;
    }

    public BlockPos func_177982_a(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    @Override
    public boolean equals(Object o) {
        // Compares packed longs, so out-of-range coordinates can collide; Minecraft compares x, y
        // and z directly.
        return o instanceof BlockPos && func_177986_g() == ((BlockPos) o).func_177986_g();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(func_177986_g());
    }
}
