// Stand-in for Minecraft.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.*;
import net.minecraft.world.phys.*;

public record VoxelShape(AABB bounds) {
    public static final VoxelShape EMPTY = new VoxelShape(null);
    public static final VoxelShape BLOCK = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));

    public boolean isEmpty() { return bounds == null; }

    /**
     * For EMPTY this throws NullPointerException, where Minecraft returns negative infinity.
     */
    public double max(Direction.Axis axis) {
        return axis == Direction.Axis.X ? bounds.maxX() : axis == Direction.Axis.Y ? bounds.maxY() : bounds.maxZ();
    }
}
