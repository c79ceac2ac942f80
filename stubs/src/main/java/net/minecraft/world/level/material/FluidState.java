// Stand-in for Minecraft.
package net.minecraft.world.level.material;

/**
 * Minecraft's FluidState is a class built on a fluid type, not a three-constant enum.
 */
public enum FluidState {
    EMPTY, WATER, LAVA;

    public boolean isEmpty() { return this == EMPTY; }
}
