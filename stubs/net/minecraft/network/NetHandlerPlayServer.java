// Minecraft 1.12 stand-in: the server's end of one player's connection.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayer;

public class NetHandlerPlayServer {
    public final EntityPlayer field_147369_b;

    public NetHandlerPlayServer(EntityPlayer player) {
        this.field_147369_b = player;
    }
}
