// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.*;

public final class EnchantmentHelper {
    /**
     * Reads a set on the stack instead of scanning its enchantments' effects as Minecraft does.
     */
    public static boolean has(ItemStack stack, String effect) { return stack.enchantmentEffects.contains(effect); }
}
