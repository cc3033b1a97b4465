// Minecraft 1.12 stand-in: a server of one world for every dimension.
package net.minecraft.server;

import net.minecraft.world.WorldServer;

public class MinecraftServer {
    private final WorldServer world;

    public MinecraftServer(WorldServer world) {
        this.world = world;
    }

    public WorldServer func_71218_a(int dimension) {
        return world;
    }
}
