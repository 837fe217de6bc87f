/*
 * PEERS is one shared weak-keyed map, so entries can vanish once their keys become unreachable.
 */
package unnamed;

import java.util.WeakHashMap;

/** The library's object for one web view renderer process, made once per renderer. */
public final class RendererProcessPeer {
    public static final WeakHashMap PEERS = new WeakHashMap();
}
