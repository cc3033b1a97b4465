// Minecraft 1.12 stand-in: registers the blocks (name:xp) and the pickaxes (name:max damage).
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStone;
import net.minecraft.item.Item;

public class Bootstrap {
    private static boolean done = false;

    public static synchronized void func_151354_b() {
        if (done) {
            return;
        }
        done = true;
        new Block("air", 0);
        new BlockStone();
        for (String s : ("dirt:0 bedrock:0 gold_ore:0 iron_ore:0 coal_ore:1 lapis_ore:3 obsidian:0 diamond_ore:5"
                + " redstone_ore:3 lit_redstone_ore:3 glowstone:0 emerald_ore:5 quartz_ore:3").split(" ")) {
            new Block(s.split(":")[0], Integer.parseInt(s.split(":")[1]));
        }
        for (String s : "wooden_pickaxe:59 stone_pickaxe:131 iron_pickaxe:250 diamond_pickaxe:1561 golden_pickaxe:32".split(" ")) {
            new Item(s.split(":")[0], Integer.parseInt(s.split(":")[1]));
        }
    }
}
