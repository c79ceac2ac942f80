// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public final class Blocks {
    public static final Block AIR = new Block(VoxelShape.EMPTY, FluidState.EMPTY);
    public static final Block STONE = new Block(VoxelShape.BLOCK, FluidState.EMPTY);
    /**
     * Only the bottom-half shape exists, unlike Minecraft's slab, which also has top and double
     * states.
     */
    public static final Block STONE_SLAB = shaped(0, 0.5);
    public static final Block WATER = new Block(VoxelShape.EMPTY, FluidState.WATER);
    public static final Block LAVA = new Block(VoxelShape.EMPTY, FluidState.LAVA);
    public static final Block FIRE = new Block(VoxelShape.EMPTY, FluidState.EMPTY);
    public static final Block SOUL_FIRE = new Block(VoxelShape.EMPTY, FluidState.EMPTY);
    public static final Block CACTUS = shaped(1 / 16.0, 15 / 16.0);
    public static final Block MAGMA_BLOCK = new Block(VoxelShape.BLOCK, FluidState.EMPTY);
    public static final Block CAMPFIRE = shaped(0, 7 / 16.0);
    public static final Block SOUL_CAMPFIRE = shaped(0, 7 / 16.0);

    private static Block shaped(double inset, double height) {
        return new Block(new VoxelShape(new AABB(inset, 0, inset, 1 - inset, height, 1 - inset)), FluidState.EMPTY);
    }
}
