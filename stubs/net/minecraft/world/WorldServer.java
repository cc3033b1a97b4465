// Minecraft 1.12 stand-in: server world.
package net.minecraft.world;

public class WorldServer extends World {
}
