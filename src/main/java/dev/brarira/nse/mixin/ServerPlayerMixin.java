/*
 * Brackets vanilla's death drops inside ServerPlayer.die: EchoDeathManager.beginDeath runs just
 * before the dropAllDeathLoot call and finishDeath just after it, so the manager sees the drops
 * happen between its two calls. While the manager reports the player as capturing, the base
 * experience reward is forced to 0, so that reward yields nothing during the capture. At the end
 * of every tick the player is handed to rememberSafeSpot.
 */
package dev.brarira.nse.mixin;

import dev.brarira.nse.logic.EchoDeathManager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Captures the inventory into an echo around vanilla's death drops, keeps the experience orb from
 * dropping while it does, and samples safe spots every tick.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {
    /**
     * Both die injections anchor on this one call, one before it and one shifted after it, so they
     * stay paired around the same drops.
     */
    private static final String DEATH_DROPS = "Lnet/minecraft/server/level/ServerPlayer;dropAllDeathLoot(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/damagesource/DamageSource;)V";

    @Inject(method = "die", at = @At(value = "INVOKE", target = DEATH_DROPS))
    private void nse$beginDeath(DamageSource source, CallbackInfo info) {
        EchoDeathManager.beginDeath((ServerPlayer) (Object) this);
    }

    @Inject(method = "die", at = @At(value = "INVOKE", target = DEATH_DROPS, shift = At.Shift.AFTER))
    private void nse$finishDeath(DamageSource source, CallbackInfo info) {
        EchoDeathManager.finishDeath((ServerPlayer) (Object) this);
    }

    @Inject(method = "getBaseExperienceReward", at = @At("HEAD"), cancellable = true)
    private void nse$keepExperienceInEcho(ServerLevel level, CallbackInfoReturnable<Integer> info) {
        if (EchoDeathManager.isCapturing((ServerPlayer) (Object) this)) {
            // Setting the value at HEAD skips vanilla's own computation; cancellable = true is
            // what allows it.
            info.setReturnValue(0);
        }
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void nse$rememberSafeSpot(CallbackInfo info) {
        EchoDeathManager.rememberSafeSpot((ServerPlayer) (Object) this);
    }
}
