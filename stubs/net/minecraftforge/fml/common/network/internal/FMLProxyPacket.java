// Forge stand-in: a custom payload as the server receives it.
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.network.PacketBuffer;
import net.minecraft.network.play.client.CPacketCustomPayload;

public class FMLProxyPacket {
    private final PacketBuffer payload;

    public FMLProxyPacket(CPacketCustomPayload original) {
        this.payload = original.func_180760_b();
    }

    public PacketBuffer payload() {
        return payload;
    }
}
