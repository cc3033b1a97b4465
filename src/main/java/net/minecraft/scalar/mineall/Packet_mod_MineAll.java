/*
 * Carries a block-break record as a fixed byte layout: writePacketData packs position, block id,
 * metadata and flag into a PacketBuffer, and readPacketData restores those four fields from a raw
 * array in the same order. Player, item stack, nanoTime and the position list are not part of this
 * encoding.
 */
package net.minecraft.scalar.mineall;

import io.netty.buffer.Unpooled;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.LinkedList;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.math.BlockPos;

public class Packet_mod_MineAll {
    public EntityPlayer _player = null;
    public ItemStack itemstack = null;
    public BlockPos _pos = null;
    public Block block = null;
    public int metadata = 0;
    public boolean flag_rs = false;
    public long nanoTime = 0;

    public LinkedList<BlockPos> position = new LinkedList<BlockPos>();

    public Packet_mod_MineAll() {
        super();
    }

    public void readPacketData(byte[] raw) {
        // raw から各データを復元する。

        DataInputStream dis = new DataInputStream(new ByteArrayInputStream(raw));

        try {
            // Read order must match writePacketData exactly; input shorter than 17 bytes (8+4+4+1)
            // raises an IOException that is swallowed, so the fields not yet read keep their
            // previous values.
            this._pos = BlockPos.func_177969_a(dis.readLong());

            this.block = Block.func_149729_e(dis.readInt());
            this.metadata = dis.readInt();
            this.flag_rs = dis.readBoolean();

        } catch (IOException e) {
        }

    }

    /**
     * A null _pos throws NullPointerException here, which the IOException handler below does not
     * catch.
     */
    public PacketBuffer writePacketData() {
        // start. データを順番詰めする。long(8bytes), int, int, boolean
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            dos.writeLong(this._pos.func_177986_g());

            dos.writeInt(Block.func_149682_b(this.block));
            dos.writeInt(this.metadata);
            dos.writeBoolean(this.flag_rs);

        } catch (IOException e) {
        } finally {
            try {
                dos.close();
            } catch (IOException e) {
            }
        }

        // The bytes are taken after close, so everything written is included; a successful write
        // always yields 17 bytes.
        return new PacketBuffer(Unpooled.wrappedBuffer(bos.toByteArray()));

    }

    @Override
    public String toString() {
        return String.format("Packet_mod_MineAll (%s) => (blockid=%s, metadata=%d)", this._pos, this.block,
                metadata);
    }
}
