/*
 * Forge event listener that, on each break-speed query while running on the client side, passes
 * the event's block position to addAttackBlock with false.
 */
package net.minecraft.scalar.mineall;

import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

public class ServerSideEvent
{
	@SubscribeEvent
	public void onBreakSpeed( PlayerEvent.BreakSpeed event )
	{
		if( FMLCommonHandler.instance().getSide() == Side.CLIENT )
		{
			mod_MineAllSMP.addAttackBlock( event.getPos(), false );
		}
	}
}
