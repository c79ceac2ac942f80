// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;
import net.fabricmc.fabric.api.creativetab.v1.*;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = new ResourceKey<>(Identifier.withDefaultNamespace("creative_mode_tab"), Identifier.withDefaultNamespace("tools_and_utilities"));

    public static List<Item> contents(ResourceKey<CreativeModeTab> tab) {
        // Only the TOOLS_AND_UTILITIES constant itself, compared with ==, gets any items, and just
        // two of them; Minecraft's tab lists many.
        List<Item> items = new ArrayList<>(tab == TOOLS_AND_UTILITIES ? List.of(Items.IRON_SWORD, Items.MUSIC_DISC_13) : List.of());
        CreativeModeTabEvents.modifyOutputEvent(tab).listeners().forEach(listener -> listener.modifyOutput(new CreativeModeTabEvents.Output(items)));
        return items;
    }
}
