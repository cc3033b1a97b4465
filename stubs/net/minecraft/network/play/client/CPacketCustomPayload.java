// Minecraft 1.12 stand-in: a channel name and its bytes, from client to server.
package net.minecraft.network.play.client;

import net.minecraft.network.PacketBuffer;

public class CPacketCustomPayload {
    private final String channel;
    private final PacketBuffer data;

    public CPacketCustomPayload(String channel, PacketBuffer data) {
        this.channel = channel;
        this.data = data;
    }

    public String func_149559_c() {
        return channel;
    }

    public PacketBuffer func_180760_b() {
        return data;
    }
}
