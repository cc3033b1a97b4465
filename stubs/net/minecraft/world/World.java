// Minecraft 1.12 stand-in: block states by position, entities, and the xp dropped.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class World {
    private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
    public final List<Entity> entities = new ArrayList<Entity>();
    public int xpDropped = 0;

    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState state = blocks.get(pos);
        return state != null ? state : Blocks.field_150350_a.func_176223_P();
    }

    /**
     * Just stores the state; Minecraft also updates neighbours and refuses positions outside the
     * world.
     */
    public void func_175656_a(BlockPos pos, IBlockState state) {
        blocks.put(pos, state);
    }

    public void func_175698_g(BlockPos pos) {
        blocks.remove(pos);
    }

    /**
     * Always null, unlike Minecraft's lookup of the stored tile entity.
     */
    public TileEntity func_175625_s(BlockPos pos) {
        return null;
    }

    public void func_72838_d(Entity entity) {
        entities.add(entity);
    }

    /** Live entities whose box meets the given one, except the entity given. */
    public List<Entity> func_72839_b(Entity except, AxisAlignedBB box) {
        List<Entity> result = new ArrayList<Entity>();
        for (Entity e : entities) {
            if (e != except && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box)) {
                result.add(e);
            }
        }
        return result;
    }
}
