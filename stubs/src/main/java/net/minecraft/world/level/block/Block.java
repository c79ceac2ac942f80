// Stand-in for Minecraft 26.2.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    private final BlockState defaultState;

    public Block(VoxelShape shape, FluidState fluid) { this.defaultState = new BlockState(this, shape, fluid); }
    public BlockState defaultBlockState() { return defaultState; }
}
