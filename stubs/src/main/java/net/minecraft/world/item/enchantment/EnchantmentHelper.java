// Stand-in for Minecraft 26.2.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static boolean has(ItemStack stack, String effect) { return stack.enchantmentEffects.contains(effect); }
}
