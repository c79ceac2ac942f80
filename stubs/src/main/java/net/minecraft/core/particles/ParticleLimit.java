// Stand-in for Minecraft.
package net.minecraft.core.particles;

public record ParticleLimit(int limit) {
}
