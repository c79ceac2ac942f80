// Stand-in for Minecraft.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public class Block {
    private final BlockState defaultState;

    /**
     * Takes shape and fluid directly, unlike Minecraft's Properties constructor.
     */
    public Block(VoxelShape shape, FluidState fluid) { this.defaultState = new BlockState(this, shape, fluid); }
    public BlockState defaultBlockState() { return defaultState; }
}
