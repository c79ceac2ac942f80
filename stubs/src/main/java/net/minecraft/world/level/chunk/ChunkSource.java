// Stand-in for Minecraft 26.2.
package net.minecraft.world.level.chunk;

public interface ChunkSource {
    boolean hasChunk(int x, int z);
}
