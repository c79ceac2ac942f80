// Stand-in for Minecraft 26.2.
package net.minecraft.core.particles;

public record ParticleLimit(int limit) {
}
