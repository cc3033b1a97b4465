// Forge stand-in.
package net.minecraftforge.fml.common.network;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class FMLNetworkEvent extends Event {
    /** A custom payload that reached the server from the player of the handler. */
    public static class ServerCustomPacketEvent extends FMLNetworkEvent {
        private final FMLProxyPacket packet;
        private final NetHandlerPlayServer handler;

        public ServerCustomPacketEvent(FMLProxyPacket packet, NetHandlerPlayServer handler) {
            this.packet = packet;
            this.handler = handler;
        }

        public FMLProxyPacket getPacket() {
            return packet;
        }

        public NetHandlerPlayServer getHandler() {
            return handler;
        }
    }
}
