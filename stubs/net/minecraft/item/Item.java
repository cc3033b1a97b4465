// Minecraft 1.12 stand-in: an item by name, with the damage a tool takes before it breaks and its pickaxe level.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class Item {
    private static final Map<ResourceLocation, Item> REGISTRY = new HashMap<ResourceLocation, Item>();
    private final ResourceLocation name;
    final int maxDamage;
    public final int harvestLevel;

    public Item(String name, int maxDamage, int harvestLevel) {
        this.name = new ResourceLocation(name);
        this.maxDamage = maxDamage;
        this.harvestLevel = harvestLevel;
        REGISTRY.put(this.name, this);
    }

    public static Item func_111206_d(String name) {
        return REGISTRY.get(new ResourceLocation(name));
    }

    @Override
    public String toString() {
        return name.toString();
    }
}
