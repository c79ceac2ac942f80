// Stand-in for Minecraft.
package net.minecraft.world.item;

import com.mojang.serialization.*;
import java.util.*;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final Codec<ItemStack> CODEC = new Codec<>();
    public final Set<String> enchantmentEffects = new HashSet<>();
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return item; }
    public boolean is(Item item) { return !isEmpty() && this.item == item; }
    public int getCount() { return count; }
    public void grow(int amount) { count += amount; }
    public void shrink(int amount) { count -= amount; }
    public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.enchantmentEffects.addAll(enchantmentEffects);
        return copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = copy();
        part.count = Math.min(amount, count);
        shrink(part.count);
        return part;
    }

    /**
     * Compares only the item and the enchantment effect names, where Minecraft compares the whole
     * component map.
     */
    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.enchantmentEffects.equals(b.enchantmentEffects);
    }

    @Override public String toString() { return isEmpty() ? "empty" : count + " " + item; }
}
