// Stand-in for Minecraft.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.shapes.*;

public record BlockState(Block getBlock, VoxelShape shape, FluidState getFluidState) {
    public boolean is(Block block) { return getBlock == block; }
    public boolean isAir() { return getBlock == Blocks.AIR; }
    public VoxelShape getCollisionShape(Level level, BlockPos pos) { return shape; }

    /**
     * Ignores the face, so only a full cube counts as sturdy here.
     */
    public boolean isFaceSturdy(Level level, BlockPos pos, Direction face) { return shape.equals(VoxelShape.BLOCK); }
}
