// Minecraft 1.12 stand-in: client player.
package net.minecraft.client.entity;

import net.minecraft.entity.player.EntityPlayer;

public class EntityPlayerSP extends EntityPlayer {
}
