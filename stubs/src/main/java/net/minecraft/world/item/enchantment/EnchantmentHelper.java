// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.item.ItemStack;

public final class EnchantmentHelper {
    public static boolean has(ItemStack stack, String effect) {
        return stack.enchantmentEffects.contains(effect);
    }
}
