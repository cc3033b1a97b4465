// Forge stand-in: the client that the start sets.
package net.minecraftforge.fml.client;

import net.minecraft.client.Minecraft;

public class FMLClientHandler {
    private static final FMLClientHandler INSTANCE = new FMLClientHandler();
    public Minecraft client;

    public static FMLClientHandler instance() {
        return INSTANCE;
    }

    public Minecraft getClient() {
        return client;
    }
}
