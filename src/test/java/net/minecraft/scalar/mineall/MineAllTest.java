/*
 * Runs the mod through the Main harness and judges each case by counting the blocks left in a row
 * at y 60, z 0 after one break. config() rebuilds the file from the saved defaults with the given
 * lines swapped in, moves its modification time forward and ticks so the mod reloads it. reset
 * calls config() before each test, then clears item entities and the inventory and hands over an
 * iron pickaxe. Each call of config() therefore undoes earlier edits, and settings never carry
 * over between tests.
 */
package net.minecraft.scalar.mineall;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.main.Main;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.init.Blocks;
import net.minecraft.network.play.client.CPacketCustomPayload;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** One game for all tests, as in one session; each test mines in its own stretch of x. */
public class MineAllTest {
    static Main game;
    static String defaults;
    static long edits = 0;

    @BeforeAll
    static void start() throws Exception {
        if (game == null) {
            game = new Main(Files.createTempDirectory("mineall").toFile());
            defaults = new String(Files.readAllBytes(game.configFile.toPath()), StandardCharsets.UTF_8);
        }
    }

    @BeforeEach
    void reset() throws IOException {
        config();
        game.world.entities.clear();
        game.player.inventory.clear();
        game.act("hold iron_pickaxe");
    }

    /** Writes the default config with the given key=value lines, as a user edits it. */
    static void config(String... settings) throws IOException {
        String text = defaults;
        for (String s : settings) {
            // Swaps the whole line of that key: Limiter=2 replaces the line Limiter=0, because
            // (?m) makes ^ and $ match at each line. A key not in the defaults changes nothing.
            text = text.replaceAll("(?m)^" + s.split("=")[0] + "=.*$", s);
        }
        Files.write(game.configFile.toPath(), text.getBytes(StandardCharsets.UTF_8));
        // checkAndReload reloads only when the file's time differs from the last read, so each
        // write gets a fixed base plus a further 1000 ms and no two writes share a time, however
        // coarse the file system's clock.
        game.configFile.setLastModified(1700000000000L + ++edits * 1000);
        game.tick();
    }

    static int blocksLeft(int x1, int y1, int x2, int y2) {
        int n = 0;
        for (int x = x1; x <= x2; x++) {
            for (int y = y1; y <= y2; y++) {
                n += game.world.func_180495_p(new BlockPos(x, y, 0)).func_177230_c() == Blocks.field_150350_a ? 0 : 1;
            }
        }
        return n;
    }

    /** Fills x1..x2 at y 60 with the block, breaks the one at x1 standing beside it: how many are left. */
    static int mineRow(int x1, int x2, String block) {
        game.act("fill " + x1 + " 60 0 " + x2 + " 60 0 " + block);
        // The player stands one block above and beside the row; serverDropsRequestFromFarPlayer
        // shows that standing 10 blocks away stops the vein.
        game.act("at " + x1 + " 61 1");
        game.act("break " + x1 + " 60 0");
        return blocksLeft(x1, 60, x2, 60);
    }

    @Test
    void preInitWritesDefaultsWithCommentsAndReadsEditedValues() throws IOException {
        assertTrue(defaults.contains("StartMode=true\nKey=KEY_M\nLimiter=0\n# 0:not decrease durability 1,2:decrease"));

        Files.write(game.configFile.toPath(), defaults.replace("Limiter=0", "Limiter=4").replace("StartMode=true", "StartMode=false").getBytes(StandardCharsets.UTF_8));
        // preInit is called directly to show that it reads the edited file; the next test's reset
        // writes the defaults back.
        game.mod.preInit(new FMLPreInitializationEvent(game.configFile));
        assertEquals(4, mod_MineAllSMP.Limiter);
        assertFalse(mod_MineAllSMP.StartMode);
    }

    @Test
    void initRegisteredChannelTakesRequestsToTheServer() {
        game.act("fill 100 60 0 102 60 0 gold_ore");
        game.act("at 100 61 0");
        Packet_mod_MineAll p = new Packet_mod_MineAll();
        p._pos = new BlockPos(100, 60, 0);
        p.block = Block.func_149684_b("gold_ore");
        // The first request comes while the block at _pos still stands, and all 3 stay. Once the
        // loop removes that block, the second request mines the other 2, so the server acts only
        // when the reported block is gone.
        for (int left : new int[] {3, 0}) {
            game.client.func_147114_u().func_147297_a(new CPacketCustomPayload(mod_MineAllSMP.channelName, p.writePacketData()));
            game.tick();
            assertEquals(left, blocksLeft(100, 60, 102, 60));
            game.world.func_175698_g(p._pos);
        }
    }

    @Test
    void postInitLogsMetadataNames() {
        final List<String> logged = new ArrayList<String>();
        AbstractAppender appender = new AbstractAppender("test", null, null, true, Property.EMPTY_ARRAY) {
            public void append(LogEvent event) {
                logged.add(event.getMessage().getFormattedMessage());
            }
        };
        appender.start();
        org.apache.logging.log4j.core.Logger logger = (org.apache.logging.log4j.core.Logger) FMLLog.log;
        logger.addAppender(appender);
        game.mod.postInit(new FMLPostInitializationEvent());
        logger.removeAppender(appender);
        // Granite is stone whose variant gives metadata 1.
        assertTrue(logged.get(0).contains("minecraft:stone:variant=granite (metadata=1)\n"));
    }

    @Test
    void onlyAllowedBlockWithAllowedToolInModeOnMinesTheVein() throws IOException {
        // With the default config and an iron pickaxe, gold ore goes whole. Dirt, a held ore in
        // place of a tool, and StartMode off each leave the 3 neighbours.
        assertEquals(0, mineRow(200, 203, "gold_ore"));
        assertEquals(3, mineRow(210, 213, "dirt"));
        game.act("hold diamond_ore");
        assertEquals(3, mineRow(220, 223, "gold_ore"));
        game.act("hold iron_pickaxe");
        config("StartMode=false");
        assertEquals(3, mineRow(230, 233, "gold_ore"));
    }

    @Test
    void goneRecordedBlockSendsOneRequest() {
        game.act("fill 300 60 0 301 60 0 gold_ore");
        game.act("at 300 61 0");
        BlockPos pos = new BlockPos(300, 60, 0);
        // The harness posts BreakSpeed when digging starts. Removing that block and ticking lets
        // the mod mine the neighbour at x 301, and a new ore in the same spot then survives two
        // more ticks, so one recorded block gives one request.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(pos));
        game.tick();
        game.world.func_175698_g(pos);
        game.tick();
        assertEquals(0, blocksLeft(300, 60, 301, 60));
        game.act("block 301 60 0 gold_ore");
        game.act("tick 2");
        assertEquals(1, blocksLeft(300, 60, 301, 60));
    }

    boolean protect = true;

    @SubscribeEvent
    public void protect(BlockEvent.BreakEvent event) {
        event.setCanceled(protect);
    }

    @Test
    void tooWeakToolGetsNoDropsAndProtectedBlocksStay() {
        game.act("hold wooden_pickaxe");
        // A wooden pickaxe cannot harvest iron ore: all 4 blocks are still removed, but no item
        // entity drops.
        assertEquals(0, mineRow(1100, 1103, "iron_ore"));
        assertEquals(0, game.world.entities.size());
        MinecraftForge.EVENT_BUS.register(this);
        // Every BreakEvent is now canceled. The harness removes the clicked block without posting
        // one, so only its 3 neighbours stay.
        int left = mineRow(1110, 1113, "coal_ore");
        // The handler stays registered for later tests, so canceling is switched off before the
        // assertion, which could fail.
        protect = false;
        assertEquals(3, left);
    }

    @Test
    void keyTogglesModeOnceWhileHeld() throws IOException {
        // After ten ticks a press turns the mode off. A press right after is ignored, and one
        // after ten more ticks turns the mode on again, with one chat line for each change.
        game.act("tick 10");
        game.act("key");
        assertFalse(mod_MineAllSMP.StartMode);
        game.act("key");
        assertFalse(mod_MineAllSMP.StartMode);
        game.act("tick 10");
        game.act("key");
        assertTrue(mod_MineAllSMP.StartMode);
        List<String> chat = game.client.field_71456_v.func_146158_b().lines;
        assertEquals("[MineAll OFF, MineAll ON]", chat.subList(chat.size() - 2, chat.size()).toString());
    }

    @Test
    void serverDropsRequestFromFarPlayer() {
        game.act("fill 400 60 0 403 60 0 gold_ore");
        game.act("at 410 61 0");
        game.act("break 400 60 0");
        assertEquals(3, blocksLeft(400, 60, 403, 60));
    }

    @Test
    void veinIsSameBlockAndMetadataNeverBedrockAndRedstoneOfBothKinds() throws IOException {
        // A row of stone metadata 1 at 500-502, stone metadata 3 at 503 and gold ore above 501:
        // only the metadata-1 row goes, leaving 2 blocks.
        game.act("fill 500 60 0 502 60 0 stone:1");
        game.act("block 503 60 0 stone:3");
        game.act("block 501 61 0 gold_ore");
        game.act("at 500 62 0");
        game.act("break 500 60 0");
        assertEquals(0, blocksLeft(500, 60, 502, 60));
        assertEquals(2, blocksLeft(500, 60, 503, 61));

        // redstone_ore and lit_redstone_ore count as one vein, so all 4 go.
        game.act("fill 510 60 0 511 60 0 redstone_ore");
        game.act("fill 512 60 0 513 60 0 lit_redstone_ore");
        game.act("at 510 61 0");
        game.act("break 510 60 0");
        assertEquals(0, blocksLeft(510, 60, 513, 60));

        // Even when listed, bedrock is not mined by the vein: 3 of 4 stay.
        config("blockIds=bedrock");
        assertEquals(3, mineRow(520, 523, "bedrock"));
    }

    @Test
    void limiterAndDestroyUnderBoundTheArea() throws IOException {
        config("Limiter=2");
        // Seven ores with Limiter 2: only 600 and 601 go, and 5 stay.
        assertEquals(5, mineRow(600, 606, "gold_ore"));
        // config() starts again from the defaults, so Limiter is back to 0 here. In the column at
        // y 58-62, breaking y 60 takes 60-62 and leaves both ores below it.
        config("DestroyUnder=false");
        game.act("fill 610 58 0 610 62 0 gold_ore");
        game.act("at 610 61 1");
        game.act("break 610 60 0");
        assertEquals(2, blocksLeft(610, 58, 610, 62));
        assertEquals(2, blocksLeft(610, 58, 610, 59));
    }

    @Test
    void durabilityDecidesToolDamageAndWhenMiningStops() throws IOException {
        mineRow(700, 704, "gold_ore");
        assertEquals(1, game.player.func_184614_ca().func_77952_i());
        config("Durability=1");
        game.act("hold golden_pickaxe");
        // With Durability 1 a golden pickaxe clears all 40 ores and ends broken. With 2 it breaks
        // before the row ends and 7 ores stay.
        assertEquals(0, mineRow(720, 759, "gold_ore"));
        assertTrue(game.player.func_184614_ca().func_190926_b());
        config("Durability=2");
        game.act("hold golden_pickaxe");
        assertEquals(7, mineRow(760, 799, "gold_ore"));
        assertTrue(game.player.func_184614_ca().func_190926_b());
    }

    @Test
    void autoCollectTakesDropsAndDropGatherStacksThem() throws IOException {
        config("AutoCollect=true");
        mineRow(800, 802, "gold_ore");
        assertEquals("[3xminecraft:gold_ore@0]", game.player.inventory.toString());
        assertEquals(0, game.world.func_72839_b(null, new AxisAlignedBB(800, 0, -1, 803, 99, 1)).size());

        // This call puts AutoCollect back to its default. The 3 drops then stay in the world,
        // merged into one stack at the broken block's centre, x 810.5.
        config("DropGather=true");
        mineRow(810, 812, "gold_ore");
        List<Entity> items = game.world.func_72839_b(null, new AxisAlignedBB(800, 0, -1, 813, 99, 1));
        assertEquals(1, items.size());
        assertEquals("3xminecraft:gold_ore@0", ((EntityItem) items.get(0)).func_92059_d().toString());
        assertEquals(810.5, items.get(0).field_70165_t);
    }

    @Test
    void configEditedWhileRunningChangesTheNextTick() throws IOException {
        assertEquals(0, mineRow(900, 902, "gold_ore"));
        // After this edit only iron ore is listed, so gold leaves 2, and KEY_F5 is the toggle key
        // from the next tick on.
        config("blockIds=iron_ore", "Key=KEY_F5");
        assertEquals(2, mineRow(910, 912, "gold_ore"));
        game.act("tick 10");
        game.act("key");
        assertFalse(mod_MineAllSMP.StartMode);
    }

    @Test
    void idListsTakeNamesWithNamespaceNumberOrVariantAndSkipUnknownOnes() throws IOException {
        // Unknown names are skipped. Coal matches by full name, stone:3 by number, granite by
        // variant name and gold by plain name; plain stone (metadata 0) does not match, and the
        // iron pickaxe is no longer an allowed tool.
        config("blockIds=minecraft:coal_ore, stone:3, stone:granite, nosuch, nosuch:thing, gold_ore", "itemIds=nosuch, minecraft:golden_pickaxe");
        game.act("hold golden_pickaxe");
        assertEquals(0, mineRow(1000, 1002, "coal_ore"));
        assertEquals(0, mineRow(1010, 1012, "stone:3"));
        assertEquals(0, mineRow(1020, 1022, "stone:1"));
        assertEquals(0, mineRow(1030, 1032, "gold_ore"));
        assertEquals(2, mineRow(1040, 1042, "stone:0"));
        game.act("hold iron_pickaxe");
        assertEquals(2, mineRow(1060, 1062, "coal_ore"));
    }
}
