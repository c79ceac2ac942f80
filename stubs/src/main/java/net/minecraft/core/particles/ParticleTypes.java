// Stand-in for Minecraft.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleType<ColorParticleOption> ENTITY_EFFECT = new ParticleType<>();
}
