// Forge stand-in: the base event class, which a handler may cancel.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    boolean canceled = false;

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
