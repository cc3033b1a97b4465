// Forge stand-in: the side and the server that the start sets.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    public Side side = Side.CLIENT;
    public MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }
}
