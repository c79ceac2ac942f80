// Stand-in for Fabric API.
package net.fabricmc.fabric.api.event;

import java.util.*;

/**
 * Listeners are read back as a plain list; Fabric's Event instead offers an invoker() that calls
 * them all.
 */
public final class Event<T> {
    private final List<T> listeners = new ArrayList<>();

    public void register(T listener) { listeners.add(listener); }
    public List<T> listeners() { return listeners; }
}
