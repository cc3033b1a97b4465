// Minecraft 1.12 stand-in: a ByteBuf over the one it wraps.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class PacketBuffer extends DuplicatedByteBuf {
    public PacketBuffer(ByteBuf wrapped) {
        super(wrapped);
    }
}
