// Minecraft 1.12 stand-in: the client, with its world, player, screen (null while playing), chat and connection.
package net.minecraft.client;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class Minecraft {
    public final World field_71441_e;
    public final EntityPlayerSP field_71439_g;
    public Object field_71462_r = null;
    public final GuiIngame field_71456_v = new GuiIngame();
    private final NetHandlerPlayClient connection;

    public Minecraft(World world, EntityPlayerSP player) {
        this.field_71441_e = world;
        this.field_71439_g = player;
        this.connection = new NetHandlerPlayClient(new NetHandlerPlayServer(player));
    }

    public NetHandlerPlayClient func_147114_u() {
        return connection;
    }
}
