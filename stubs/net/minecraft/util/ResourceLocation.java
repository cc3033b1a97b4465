// Minecraft 1.12 stand-in: a "namespace:path" name, "minecraft" by default.
package net.minecraft.util;

import java.util.Locale;

public class ResourceLocation {
    private final String name;

    public ResourceLocation(String name) {
        String lower = name.toLowerCase(Locale.ROOT);
        this.name = lower.indexOf(':') > 0 ? lower : "minecraft:" + lower.substring(lower.indexOf(':') + 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && name.equals(((ResourceLocation) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
