/*
 * A block with its metadata, as the mod's block lists hold it. Metadata -1 stands for any
 * metadata, so it is equal to the same block with any metadata.
 */
package net.minecraft.scalar.mineall;

import net.minecraft.block.Block;

public class BlockAndMetadata
{
    private final Block block;
    private final int   metadata;

    public BlockAndMetadata(Block block, int metadata)
    {
        this.block = block;
        this.metadata = metadata;
    }

    @Override
    public boolean equals(Object o)
    {
        if(!(o instanceof BlockAndMetadata)){
            return false;
        }
        final BlockAndMetadata other = (BlockAndMetadata)o;
        return block == other.block && (metadata == other.metadata || -1 == metadata || -1 == other.metadata);
    }

    @Override
    public int hashCode()
    {
        //metadata is left out: -1 is equal to every metadata
        return System.identityHashCode(block);
    }
}
