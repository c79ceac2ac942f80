// Stand-in for Minecraft.
package net.minecraft.world.item.enchantment;

public final class EnchantmentEffectComponents {
    /**
     * A plain string here, not Minecraft's component type.
     */
    public static final String PREVENT_EQUIPMENT_DROP = "prevent_equipment_drop";
}
