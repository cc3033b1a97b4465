// Minecraft 1.12 stand-in: a registered block with its states, item, xp and the pickaxe level it needs.
package net.minecraft.block;

import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.RegistryNamespacedDefaultedByKey;
import net.minecraft.world.World;

public class Block {
    public static final RegistryNamespacedDefaultedByKey<ResourceLocation, Block> field_149771_c =
            new RegistryNamespacedDefaultedByKey<ResourceLocation, Block>(new ResourceLocation("air"));

    public final int xp;
    private final int harvestLevel;
    private final Item item;
    private final BlockStateContainer blockState;

    public Block(String name, int xp, int harvestLevel, IProperty<?>... properties) {
        this.xp = xp;
        this.harvestLevel = harvestLevel;
        this.item = new Item(name, 0, -1);
        this.blockState = new BlockStateContainer(this, properties);
        field_149771_c.func_177775_a(new ResourceLocation(name), this);
    }

    public static int func_149682_b(Block block) {
        return field_149771_c.func_148757_b(block);
    }

    public static Block func_149729_e(int id) {
        return field_149771_c.func_148754_a(id);
    }

    public static Block func_149684_b(String name) {
        ResourceLocation key = new ResourceLocation(name);
        return field_149771_c.func_148741_d(key) ? field_149771_c.func_82594_a(key) : null;
    }

    public BlockStateContainer func_176194_O() {
        return blockState;
    }

    public IBlockState func_176223_P() {
        return blockState.func_177619_a().get(0);
    }

    /**
     * Every state gives metadata 0 here, whereas Minecraft's Block gives 0 only for a state
     * without properties and throws otherwise.
     */
    public int func_176201_c(IBlockState state) {
        return 0;
    }

    public boolean canHarvestBlock(World world, BlockPos pos, EntityPlayer player) {
        Item tool = player.func_184614_ca().func_77973_b();
        return harvestLevel < 0 || tool != null && tool.harvestLevel >= harvestLevel;
    }

    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack) {
        world.func_72838_d(new EntityItem(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5,
                new ItemStack(item, 1, func_176201_c(state))));
    }

    /**
     * This only adds to a counter on the world, whereas the game spawns experience orbs.
     */
    public void func_180637_b(World world, BlockPos pos, int amount) {
        world.xpDropped += amount;
    }
}
