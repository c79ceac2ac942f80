// Stand-in for Minecraft 26.2.
package net.minecraft.world.item.enchantment;

public final class EnchantmentEffectComponents {
    /** The effect of Curse of Vanishing. */
    public static final String PREVENT_EQUIPMENT_DROP = "prevent_equipment_drop";
}
