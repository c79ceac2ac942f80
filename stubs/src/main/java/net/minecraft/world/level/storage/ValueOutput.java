// Stand-in for Minecraft.
package net.minecraft.world.level.storage;

import com.mojang.serialization.*;
import java.util.*;

/**
 * Backed by a plain map. store ignores its codec and keeps the raw value, whereas Minecraft's
 * ValueOutput encodes it through the codec.
 */
public class ValueOutput {
    public final Map<String, Object> map = new LinkedHashMap<>();

    public <T> void store(String key, Codec<T> codec, T value) { map.put(key, value); }
    public void putBoolean(String key, boolean value) { map.put(key, value); }
    public void putInt(String key, int value) { map.put(key, value); }
    public void putFloat(String key, float value) { map.put(key, value); }

    public ValueOutputList childrenList(String key) {
        List<Map<String, Object>> children = new ArrayList<>();
        map.put(key, children);
        return () -> {
            ValueOutput child = new ValueOutput();
            children.add(child.map);
            return child;
        };
    }

    public interface ValueOutputList {
        ValueOutput addChild();
    }
}
