// Forge stand-in: one event-driven channel for each name.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

public enum NetworkRegistry {
    INSTANCE;

    private final Map<String, FMLEventChannel> channels = new HashMap<String, FMLEventChannel>();

    public synchronized FMLEventChannel newEventDrivenChannel(String name) {
        // Returns the existing channel for a reused name; Forge throws instead.
        if (!channels.containsKey(name)) {
            channels.put(name, new FMLEventChannel());
        }
        return channels.get(name);
    }
}
