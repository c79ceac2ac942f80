package dev.brarira.nse.mixin;

import dev.brarira.nse.logic.OfferingSource;

import java.util.UUID;

import net.minecraft.world.entity.item.ItemEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Lets the echo ask an item entity who threw it.
 */
@Mixin(ItemEntity.class)
public abstract class ItemEntityMixin implements OfferingSource {
    @Shadow
    private UUID thrower;

    @Override
    public UUID nse$throwerUuid() {
        return this.thrower;
    }
}
