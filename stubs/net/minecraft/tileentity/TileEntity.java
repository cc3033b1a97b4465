// Minecraft 1.12 stand-in (the stand-in world holds no tile entities).
package net.minecraft.tileentity;

public class TileEntity {
}
