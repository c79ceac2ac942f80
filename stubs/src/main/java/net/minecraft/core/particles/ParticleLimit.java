// Stand-in for Minecraft's ParticleLimit: how many particles sharing it may be alive at once.
package net.minecraft.core.particles;

public record ParticleLimit(int limit) {
}
