// Forge stand-in: the base event class.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
}
