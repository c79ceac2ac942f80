// Stand-in for Minecraft 26.2.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
}
