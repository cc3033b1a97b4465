// Forge stand-in.
package net.minecraftforge.event.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
    /** A player breaks a block; it drops the block's xp if the tool can harvest it. */
    public static class BreakEvent extends BlockEvent {
        private final int exp;

        public BreakEvent(World world, BlockPos pos, IBlockState state, EntityPlayer player) {
            this.exp = state.func_177230_c().canHarvestBlock(world, pos, player) ? state.func_177230_c().xp : 0;
        }

        public int getExpToDrop() {
            return exp;
        }
    }
}
