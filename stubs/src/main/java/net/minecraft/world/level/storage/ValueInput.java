// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.util.*;

/**
 * Backed by a plain map. read ignores its codec and casts the stored object unchecked, whereas
 * Minecraft's ValueInput decodes the value through the codec.
 */
public class ValueInput {
    private final Map<String, Object> map;

    public ValueInput(Map<String, Object> map) { this.map = map; }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> read(String key, Codec<T> codec) { return Optional.ofNullable((T) map.get(key)); }
    public boolean getBooleanOr(String key, boolean fallback) { return map.get(key) instanceof Boolean value ? value : fallback; }
    public int getIntOr(String key, int fallback) { return map.get(key) instanceof Integer value ? value : fallback; }
    public float getFloatOr(String key, float fallback) { return map.get(key) instanceof Float value ? value : fallback; }

    @SuppressWarnings("unchecked")
    public List<ValueInput> childrenListOrEmpty(String key) {
        return map.get(key) instanceof List<?> children ? children.stream().map(child -> new ValueInput((Map<String, Object>) child)).toList() : List.of();
    }
}
