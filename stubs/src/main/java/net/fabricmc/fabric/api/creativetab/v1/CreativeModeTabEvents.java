// Stand-in for Fabric API.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.*;
import net.fabricmc.fabric.api.event.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.*;

public final class CreativeModeTabEvents {
    private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyOutput>> EVENTS = new HashMap<>();

    public static Event<ModifyOutput> modifyOutputEvent(ResourceKey<CreativeModeTab> tab) {
        return EVENTS.computeIfAbsent(tab, key -> new Event<>());
    }

    public interface ModifyOutput {
        void modifyOutput(Output output);
    }

    public record Output(List<Item> items) {
        public void insertBefore(Item existing, Item... added) {
            int index = items.indexOf(existing);
            items.addAll(index < 0 ? items.size() : index, List.of(added));
        }
    }
}
