// Minecraft 1.12 stand-in: an item by name, with the damage a tool takes before it breaks.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class Item {
    private static final Map<ResourceLocation, Item> REGISTRY = new HashMap<ResourceLocation, Item>();
    private final ResourceLocation name;
    final int maxDamage;

    public Item(String name, int maxDamage) {
        this.name = new ResourceLocation(name);
        this.maxDamage = maxDamage;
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
