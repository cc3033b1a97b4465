// Minecraft 1.12 stand-in: stone and its six other variants (metadata 0-6).
package net.minecraft.block;

import java.util.Locale;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.IStringSerializable;

public class BlockStone extends Block {
    public static final PropertyEnum<EnumType> field_176247_a = new PropertyEnum<EnumType>("variant", EnumType.class);

    public BlockStone() {
        super("stone", 0, 0, field_176247_a);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176247_a).func_176642_a();
    }

    public enum EnumType implements IStringSerializable {
        STONE, GRANITE, SMOOTH_GRANITE, DIORITE, SMOOTH_DIORITE, ANDESITE, SMOOTH_ANDESITE;

        public int func_176642_a() {
            return ordinal();
        }

        public String func_176610_l() {
            return name().toLowerCase(Locale.ROOT);
        }

        @Override
        public String toString() {
            return func_176610_l();
        }
    }
}
