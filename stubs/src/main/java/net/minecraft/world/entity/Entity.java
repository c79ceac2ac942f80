// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.network.syncher.*;
import net.minecraft.util.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    public int tickCount;
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private boolean removed;
    private boolean shiftKeyDown;
    private boolean invulnerable;
    private Entity vehicle;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        this.defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() { return type; }
    public SynchedEntityData getEntityData() { return entityData; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public void setPos(double x, double y, double z) { this.position = new Vec3(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }

    public AABB getBoundingBox() {
        double half = type.width / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.height, getZ() + half);
    }

    /**
     * Probes the block just under the feet on each call; the game returns a flag set while moving.
     */
    public boolean onGround() {
        BlockPos below = BlockPos.containing(getX(), getY() - 0.01, getZ());
        return !level.getBlockState(below).getCollisionShape(level, below).isEmpty();
    }

    public boolean isInLava() { return level.getFluidState(blockPosition()) == FluidState.LAVA; }
    /**
     * Only counts ticks, without the game's base tick work such as fire or fluid handling.
     */
    public void tick() { tickCount++; }
    public boolean isRemoved() { return removed; }
    public void discard() { removed = true; }
    public boolean isAlive() { return !removed; }
    public boolean isSpectator() { return false; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
    public boolean isPushable() { return true; }
    public void push(double x, double y, double z) { deltaMovement = deltaMovement.add(x, y, z); }
    protected boolean canRide(Entity vehicle) { return true; }

    /**
     * Only records the vehicle, without adding this entity to its passengers as the game does.
     */
    public boolean startRiding(Entity vehicle) {
        if (!canRide(vehicle)) {
            return false;
        }
        this.vehicle = vehicle;
        return true;
    }

    public boolean canUsePortal(boolean allowVehicle) { return true; }
    public boolean isAttackable() { return true; }
    public boolean fireImmune() { return false; }
    public boolean isPushedByFluid() { return true; }
    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    /**
     * Writes only the subclass data, skipping the position, UUID and other fields the game saves.
     */
    public void saveWithoutId(ValueOutput output) { addAdditionalSaveData(output); }
    public void load(ValueInput input) { readAdditionalSaveData(input); }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }
}
