// Forge stand-in: a channel whose payloads go to its registered listeners.
package net.minecraftforge.fml.common.network;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.network.internal.FMLProxyPacket;

public class FMLEventChannel {
    private final EventBus bus = new EventBus();

    public void register(Object listener) {
        bus.register(listener);
    }

    public void fireRead(FMLProxyPacket packet, NetHandlerPlayServer handler) {
        // Always posts the server-side event; Forge's chooses by side.
        bus.post(new FMLNetworkEvent.ServerCustomPacketEvent(packet, handler));
    }
}
