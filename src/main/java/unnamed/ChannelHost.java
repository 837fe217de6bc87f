/*
 * Creates a channel's listener registry the first time it is asked for and returns that same one
 * afterwards.
 */
package unnamed;

import java.util.HashMap;

/** Keeps a listener registry per channel name. */
public final class ChannelHost {
    private final HashMap<String, ListenerRegistry> registries = new HashMap<>();

    /**
     * Synchronized, so two threads asking for one channel never create two registries.
     */
    public synchronized ListenerRegistry registryFor(String channel) {
        return registries.computeIfAbsent(channel, name -> new ListenerRegistry());
    }
}
