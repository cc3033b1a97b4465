// Minecraft 1.12 stand-in: the integrated server's connection, which hands
// a custom payload to the listeners of its channel as the server would.
package net.minecraft.client.network;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.play.client.CPacketCustomPayload;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class NetHandlerPlayClient {
    private final NetHandlerPlayServer server;

    public NetHandlerPlayClient(NetHandlerPlayServer server) {
        this.server = server;
    }

    public void func_147297_a(CPacketCustomPayload packet) {
        NetworkRegistry.INSTANCE.newEventDrivenChannel(packet.func_149559_c()).fireRead(new FMLProxyPacket(packet), server);
    }
}
