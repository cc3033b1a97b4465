// Minecraft 1.12 stand-in.
package net.minecraft.init;

import net.minecraft.block.Block;

/**
 * Only four of Minecraft's blocks.
 */
public class Blocks {
    public static final Block field_150350_a = Block.func_149684_b("air");
    public static final Block field_150357_h = Block.func_149684_b("bedrock");
    public static final Block field_150450_ax = Block.func_149684_b("redstone_ore");
    public static final Block field_150439_ay = Block.func_149684_b("lit_redstone_ore");
}
