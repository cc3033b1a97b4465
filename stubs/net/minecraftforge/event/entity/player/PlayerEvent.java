// Forge stand-in.
package net.minecraftforge.event.entity.player;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerEvent extends Event {
    public static class BreakSpeed extends PlayerEvent {
        private final BlockPos pos;

        /**
         * Carries only the position, unlike Forge's.
         */
        public BreakSpeed(BlockPos pos) {
            this.pos = pos;
        }

        public BlockPos getPos() {
            return pos;
        }
    }
}
