// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;

public final class Items {
    public static final Item MUSIC_DISC_13 = register("music_disc_13", 1);
    public static final Item DIAMOND = register("diamond", 64);
    public static final Item BREAD = register("bread", 64);
    public static final Item IRON_SWORD = register("iron_sword", 1);

    private static Item register(String name, int maxStackSize) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key).stacksTo(maxStackSize)));
    }
}
