// Stand-in for Minecraft 26.2.
package net.minecraft.world.level.material;

public enum FluidState {
    EMPTY, WATER, LAVA;

    public boolean isEmpty() { return this == EMPTY; }
}
