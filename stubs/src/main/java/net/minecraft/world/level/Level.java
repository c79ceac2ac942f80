// Stand-in for Minecraft.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    private final Map<BlockPos, BlockState> blocks;
    private final Set<Long> chunks;
    private final List<Entity> entities = new ArrayList<>();
    private final GameRules gameRules = new GameRules();
    private final ResourceKey<Level> dimension;
    private final boolean clientSide;

    protected Level(ResourceKey<Level> dimension, boolean clientSide, Level shared) {
        this.dimension = dimension;
        this.clientSide = clientSide;
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
        this.chunks = shared == null ? new HashSet<>() : shared.chunks;
    }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return clientSide; }
    public GameRules getGameRules() { return gameRules; }
    /**
     * Fixed at -64 here, whereas Minecraft reads the minimum height from the dimension type.
     */
    public int getMinY() { return -64; }
    public ChunkSource getChunkSource() { return (x, z) -> chunks.contains(chunkKey(x, z)); }
    private static long chunkKey(int x, int z) { return (long) x << 32 | z & 0xFFFFFFFFL; }

    /**
     * Stores the state with none of the neighbour updates or block callbacks that Minecraft's
     * setBlockAndUpdate triggers.
     */
    public void setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        chunks.add(chunkKey(pos.getX() >> 4, pos.getZ() >> 4));
    }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }

    /**
     * Checks only block shapes, not entities or the world border, both of which Minecraft's
     * noCollision also tests.
     */
    public boolean noCollision(AABB box) {
        for (int x = (int) Math.floor(box.minX()); x <= Math.floor(box.maxX()); x++) {
            for (int y = (int) Math.floor(box.minY()); y <= Math.floor(box.maxY()); y++) {
                for (int z = (int) Math.floor(box.minZ()); z <= Math.floor(box.maxZ()); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = getBlockState(pos).getCollisionShape(this, pos);
                    if (!shape.isEmpty() && shape.bounds().move(x, y, z).intersects(box)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(entity -> !entity.isRemoved() && type.isInstance(entity) && entity.getBoundingBox().intersects(box))
                .map(type::cast).filter(filter).toList();
    }

    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void tick() {
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        entities.removeIf(Entity::isRemoved);
    }
}
