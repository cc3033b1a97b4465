// Minecraft 1.12 stand-in: registers the blocks (name:xp:harvest level) and the pickaxes (name:max damage:level).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStone;
import net.minecraft.item.Item;

public class Bootstrap {
    private static boolean done = false;

    /**
     * Registers air, stone, thirteen listed blocks and five pickaxes only; Minecraft's Bootstrap
     * registers every block and item.
     */
    public static synchronized void func_151354_b() {
        if (done) {
            return;
        }
        done = true;
        new Block("air", 0, -1);
        new BlockStone();
        for (String s : ("dirt:0:-1 bedrock:0:-1 gold_ore:0:2 iron_ore:0:1 coal_ore:1:0 lapis_ore:3:1 obsidian:0:3 diamond_ore:5:2"
                + " redstone_ore:3:2 lit_redstone_ore:3:2 glowstone:0:-1 emerald_ore:5:2 quartz_ore:3:0").split(" ")) {
            String[] f = s.split(":");
            new Block(f[0], Integer.parseInt(f[1]), Integer.parseInt(f[2]));
        }
        for (String s : "wooden_pickaxe:59:0 stone_pickaxe:131:1 iron_pickaxe:250:2 diamond_pickaxe:1561:3 golden_pickaxe:32:0".split(" ")) {
            String[] f = s.split(":");
            new Item(f[0], Integer.parseInt(f[1]), Integer.parseInt(f[2]));
        }
    }
}
