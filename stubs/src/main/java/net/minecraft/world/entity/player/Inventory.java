// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    public int selected;
    private final ItemStack[] items = new ItemStack[41];
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
        clearContent();
    }

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public List<ItemStack> getNonEquipmentItems() { return Arrays.asList(items).subList(0, 36); }
    public int getMaxStackSize(ItemStack stack) { return Math.min(99, stack.getMaxStackSize()); }
    public void clearContent() { Arrays.fill(items, ItemStack.EMPTY); }

    public void dropAll() {
        for (int slot = 0; slot < items.length; slot++) {
            // Hands empty slots to drop as well, whereas Minecraft's dropAll skips empty stacks.
            player.drop(items[slot], true);
            items[slot] = ItemStack.EMPTY;
        }
    }
}
