// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public final class Registry<T> {
    private final Map<Identifier, T> entries = new LinkedHashMap<>();

    public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
        // A repeated id replaces the old entry, where the game's registry throws.
        registry.entries.put(id, value);
        return value;
    }

    public static <T> T register(Registry<? super T> registry, ResourceKey<?> key, T value) {
        return register(registry, key.location(), value);
    }

    public T getValue(Identifier id) { return entries.get(id); }

    public Identifier getKey(T value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }
}
