// Stand-in for Minecraft.
package net.minecraft.world.level.chunk;

public interface ChunkSource {
    boolean hasChunk(int x, int z);
}
