// Stand-in for the game's start: does Forge's and Minecraft's part for the mod (actions: see README).
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.init.Bootstrap;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.scalar.mineall.ModConfig;
import net.minecraft.scalar.mineall.mod_MineAllSMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.client.FMLClientHandler;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Keyboard;

public class Main {
    public final WorldServer world = new WorldServer();
    public final EntityPlayerSP player = new EntityPlayerSP();
    public final Minecraft client = new Minecraft(world, player);
    public final mod_MineAllSMP mod = new mod_MineAllSMP();
    public final File configFile;

    public Main(File configDir) throws Exception {
        Bootstrap.func_151354_b();
        FMLCommonHandler.instance().side = Side.CLIENT;
        FMLCommonHandler.instance().server = new MinecraftServer(world);
        FMLClientHandler.instance().client = client;
        player.func_70107_b(0.5, 64, 0.5);
        hold("iron_pickaxe");
        configFile = new File(configDir, mod.getClass().getAnnotation(Mod.class).modid() + ".cfg");
        for (Object event : new Object[] {new FMLPreInitializationEvent(configFile), new FMLInitializationEvent(),
                new FMLPostInitializationEvent()}) {
            for (Method m : mod.getClass().getMethods()) {
                if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
                    m.invoke(mod, event);
                }
            }
        }
        tick();
    }

    /**
     * Where the game's main parses launch options and starts the client, this one reads actions
     * from standard input, one per line, until the input ends. The first argument, if given, is
     * the config folder.
     */
    public static void main(String[] args) throws Exception {
        Main game = new Main(new File(args.length > 0 ? args[0] : "run/config"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            game.act(line);
        }
    }

    public void act(String line) {
        String[] w = line.trim().split("\\s+");
        if (w[0].isEmpty() || w[0].startsWith("#")) {
            return;
        }
        System.out.println("> " + line.trim());
        try {
            switch (w[0]) {
                case "block": case "fill":
                    IBlockState state = state(w[w.length - 1]);
                    for (BlockPos p : box(pos(w, 1), pos(w, w.length - 4))) {
                        world.func_175656_a(p, state);
                    }
                    break;
                case "hold": hold(w[1]); break;
                case "at": player.func_70107_b(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3])); break;
                case "break": breakBlock(pos(w, 1)); break;
                case "key":
                    int key = ModConfig.getKeyboardNo(mod_MineAllSMP.Key);
                    Keyboard.setKeyDown(key, true);
                    tick();
                    Keyboard.setKeyDown(key, false);
                    break;
                case "tick": for (int i = Integer.parseInt(w[1]); i > 0; i--) tick(); break;
                case "show": show(pos(w, 1), pos(w, 4)); break;
                default: System.out.println("unknown action: " + w[0]);
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            System.out.println("bad line: " + e.getMessage());
        }
    }

    private static BlockPos pos(String[] w, int i) {
        return new BlockPos(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private static List<BlockPos> box(BlockPos a, BlockPos b) {
        List<BlockPos> box = new ArrayList<BlockPos>();
        for (int x = Math.min(a.func_177958_n(), b.func_177958_n()); x <= Math.max(a.func_177958_n(), b.func_177958_n()); x++) {
            for (int y = Math.min(a.func_177956_o(), b.func_177956_o()); y <= Math.max(a.func_177956_o(), b.func_177956_o()); y++) {
                for (int z = Math.min(a.func_177952_p(), b.func_177952_p()); z <= Math.max(a.func_177952_p(), b.func_177952_p()); z++) {
                    box.add(new BlockPos(x, y, z));
                }
            }
        }
        return box;
    }

    /** NAME[:META], the state of that block whose metadata is META (0 when left out). */
    private static IBlockState state(String spec) {
        boolean hasMeta = spec.matches(".+:\\d+");
        Block block = Block.func_149684_b(hasMeta ? spec.substring(0, spec.lastIndexOf(':')) : spec);
        int meta = hasMeta ? Integer.parseInt(spec.substring(spec.lastIndexOf(':') + 1)) : 0;
        for (IBlockState s : block == null ? new ArrayList<IBlockState>() : block.func_176194_O().func_177619_a()) {
            if (block.func_176201_c(s) == meta) {
                return s;
            }
        }
        throw new IllegalArgumentException("unknown block: " + spec);
    }

    private void hold(String name) {
        Item item = Item.func_111206_d(name);
        if (item == null) {
            throw new IllegalArgumentException("unknown item: " + name);
        }
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(item, 1, 0));
    }

    /** The player mines the block with the held tool, as the game does, then a tick passes. */
    private void breakBlock(BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(pos));
        world.func_175698_g(pos);
        ItemStack held = player.func_184614_ca();
        if (state.func_177230_c().canHarvestBlock(world, pos, player)) {
            state.func_177230_c().func_180657_a(world, player, pos, state, null, held);
        }
        held.func_179548_a(world, state, pos, player);
        if (held.func_190916_E() <= 0) {
            player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        }
        state.func_177230_c().func_180637_b(world, pos, new BlockEvent.BreakEvent(world, pos, state, player).getExpToDrop());
        tick();
    }

    public void tick() {
        for (TickEvent.Phase phase : TickEvent.Phase.values()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(phase));
        }
    }

    private void show(BlockPos a, BlockPos b) {
        for (BlockPos p : box(a, b)) {
            IBlockState state = world.func_180495_p(p);
            if (state.func_177230_c() != Blocks.field_150350_a) {
                System.out.printf("block %d %d %d %s:%d%n", p.func_177958_n(), p.func_177956_o(), p.func_177952_p(),
                        Block.field_149771_c.func_177774_c(state.func_177230_c()), state.func_177230_c().func_176201_c(state));
            }
        }
        for (Entity e : world.entities) {
            if (e instanceof EntityItem && !e.field_70128_L) {
                System.out.printf("item %s at %.2f %.2f %.2f%n", ((EntityItem) e).func_92059_d(), e.field_70165_t, e.field_70163_u, e.field_70161_v);
            }
        }
        ItemStack held = player.func_184614_ca();
        System.out.println("inventory " + player.inventory + "\nheld " + (held.func_190926_b() ? "nothing" : held) + "\nxp dropped " + world.xpDropped);
    }
}
