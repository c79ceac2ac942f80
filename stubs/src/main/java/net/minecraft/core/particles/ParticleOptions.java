// Stand-in for Minecraft 26.2.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> getType();
}
