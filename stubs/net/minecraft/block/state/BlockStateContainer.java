// Minecraft 1.12 stand-in: the states of a block, one for each value of
// its property (the blocks here have at most one).
package net.minecraft.block.state;

import java.util.Collection;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final ImmutableList<IBlockState> validStates;

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        ImmutableList.Builder<IBlockState> states = ImmutableList.builder();
        if (properties.length == 0) {
            states.add(new StateImplementation(block, ImmutableMap.<IProperty<?>, Comparable<?>>of()));
        }
        // Each property adds one state per value on its own, not the combinations of all
        // properties that Minecraft builds.
        for (IProperty<?> property : properties) {
            for (Comparable<?> value : property.func_177700_c()) {
                states.add(new StateImplementation(block, ImmutableMap.<IProperty<?>, Comparable<?>>of(property, value)));
            }
        }
        validStates = states.build();
    }

    public ImmutableList<IBlockState> func_177619_a() {
        return validStates;
    }

    static class StateImplementation implements IBlockState {
        private final Block block;
        private final Map<IProperty<?>, Comparable<?>> properties;

        StateImplementation(Block block, Map<IProperty<?>, Comparable<?>> properties) {
            this.block = block;
            this.properties = properties;
        }

        public Block func_177230_c() {
            return block;
        }

        public Collection<IProperty<?>> func_177227_a() {
            return properties.keySet();
        }

        @SuppressWarnings("unchecked")
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            // A missing property gives null here; Minecraft throws.
            return (T) properties.get(property);
        }
    }
}
