// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.resources.*;

public class Item {
    private final ResourceKey<Item> id;
    private final int maxStackSize;

    public Item(Properties properties) {
        this.id = properties.id;
        this.maxStackSize = properties.maxStackSize;
    }

    public int getDefaultMaxStackSize() { return maxStackSize; }
    /**
     * Prints just the path, such as diamond, whereas Minecraft prints the namespaced id.
     */
    @Override public String toString() { return id == null ? "item" : id.location().path(); }

    public static class Properties {
        private ResourceKey<Item> id;
        private int maxStackSize = 64;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            return this;
        }

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
