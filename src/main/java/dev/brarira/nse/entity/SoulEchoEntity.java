/*
 * Holds a copy of a player's items, two experience amounts and saturation, and stays near a home
 * block until its owner reclaims it with an empty main hand or its lifetime runs out. On the
 * server, tick first snaps the echo back home if it has left its area or is in lava. It then runs
 * either the visual-only dissolve path or the offering check, then wandering, then the expiry
 * check. On the client, tick only spawns ground mist. Synched data carries the owner, home, flags
 * and dissolve counter to clients, while items, experience and saturation stay on the server and
 * are kept through the save and load methods.
 */
package dev.brarira.nse.entity;

import com.mojang.authlib.GameProfile;

import dev.brarira.nse.init.NSEContent;
import dev.brarira.nse.logic.EchoDeathManager;
import dev.brarira.nse.logic.NSECompatibility;
import dev.brarira.nse.logic.OfferingSource;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.ARGB;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ResolvableProfile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Fysisk representasjon av en lagret spillerdel.
 *
 * Ekkoet vandrer rundt hjemmet sitt mens chunken er lastet, og kan hentes inn igjen av eieren.
 */
public final class SoulEchoEntity extends PathfinderMob {
    /**
     * Values registered here are replicated to clients and get their defaults in
     * defineSynchedData.
     */
    private static final EntityDataAccessor<ResolvableProfile> OWNER_PROFILE = SynchedEntityData.defineId(SoulEchoEntity.class, EntityDataSerializers.RESOLVABLE_PROFILE);
    private static final EntityDataAccessor<BlockPos> HOME_POS = SynchedEntityData.defineId(SoulEchoEntity.class, EntityDataSerializers.BLOCK_POS);
    private static final EntityDataAccessor<Boolean> VISUAL_ONLY = SynchedEntityData.defineId(SoulEchoEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> OFFERED = SynchedEntityData.defineId(SoulEchoEntity.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Integer> DISSOLVE_TICKS = SynchedEntityData.defineId(SoulEchoEntity.class, EntityDataSerializers.INT);

    /**
     * Horizontal half-width of the square area around the centre of the home block; the vertical
     * limit of 3 blocks is written separately in insideWanderArea and tick.
     */
    private static final int WANDER_RADIUS = 5;
    /**
     * Dissolve counter value at which a visual-only echo is discarded; getDissolveProgress divides
     * by it, so a counter of 8 gives 0.5.
     */
    private static final int DISSOLVE_DURATION = 16;
    /**
     * Base colour for every server particle here, combined with alpha 90, 110 or 120 depending on
     * the effect.
     */
    private static final int MIST_RGB = 0x91B8A2;
    /**
     * Base MOVEMENT_SPEED, applied both in createAttributes and again on every load.
     */
    private static final double PLAYER_WALK_SPEED = 0.1D;

    /**
     * Server-only list that is never synched; each entry keeps the inventory index the stack came
     * from, and the list is emptied when the owner reclaims the echo.
     */
    private final List<StoredStack> storedItems = new ArrayList<>();
    /**
     * Counts server ticks while the entity is loaded and ticking, and is compared against
     * NSECompatibility.echoLifetimeTicks for expiry.
     */
    private int loadedAgeTicks;
    /**
     * Granted on reclaim only when the echo has received an offering; otherwise vanillaExperience
     * is granted.
     */
    private int exactExperience;
    private int vanillaExperience;
    /**
     * Kept within 0 to 20 by setStoredSaturation, and added to the owner's saturation on reclaim.
     */
    private float storedSaturation;

    /**
     * Countdown in ticks to the next wandering decision; crouchTicks below counts the remaining
     * ticks of sneaking.
     */
    private int nextWanderDecision;
    private int crouchTicks;

    /**
     * Persistence keeps the echo from normal mob despawning, and invulnerability works together
     * with hurtServer returning false; the first wander decision comes 20 to 69 ticks after
     * creation.
     */
    public SoulEchoEntity(EntityType<? extends SoulEchoEntity> type, Level level) {
        super(type, level);
        this.setPersistenceRequired();
        this.setInvulnerable(true);
        this.nextWanderDecision = 20 + this.random.nextInt(50);
    }

    /**
     * Health of 1 matters little because damage is refused; full knockback resistance and the
     * empty push overrides keep the echo in place.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.createMobAttributes()
            .add(Attributes.MAX_HEALTH, 1.0D)
            .add(Attributes.MOVEMENT_SPEED, PLAYER_WALK_SPEED)
            .add(Attributes.FOLLOW_RANGE, 10.0D)
            .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Until setOwnerProfile and setHome run, the echo has an empty profile and a home at the
        // origin.
        builder.define(OWNER_PROFILE, ResolvableProfile.Static.EMPTY);
        builder.define(HOME_POS, BlockPos.ZERO);
        builder.define(VISUAL_ONLY, false);
        builder.define(OFFERED, false);
        builder.define(DISSOLVE_TICKS, 0);
    }

    public void setOwnerProfile(GameProfile profile) {
        // Stored in synched data, so clients receive the owner's profile with the entity.
        this.entityData.set(OWNER_PROFILE, ResolvableProfile.createResolved(profile));
    }

    public ResolvableProfile getOwnerProfile() {
        return this.entityData.get(OWNER_PROFILE);
    }

    /**
     * Every ownership check (interaction, offerings, owner lookups) compares against this id.
     */
    public UUID getOwnerUuid() {
        return this.getOwnerProfile().partialProfile().id();
    }

    /**
     * Stores an immutable copy for clients and also sets the mob's own home restriction to the
     * same radius; loading calls this so the restriction is rebuilt.
     */
    public void setHome(BlockPos pos) {
        this.entityData.set(HOME_POS, pos.immutable());
        this.setHomeTo(pos, WANDER_RADIUS);
    }

    public BlockPos getEchoHome() {
        return this.entityData.get(HOME_POS);
    }

    public void setVisualOnly(boolean visualOnly) {
        this.entityData.set(VISUAL_ONLY, visualOnly);
    }

    public boolean isVisualOnly() {
        return this.entityData.get(VISUAL_ONLY);
    }

    public boolean isOffered() {
        return this.entityData.get(OFFERED);
    }

    public int getDissolveTicks() {
        return this.entityData.get(DISSOLVE_TICKS);
    }

    /**
     * Clamped to 1; for example a counter of 4 gives 0.25, and values past 16 would still read
     * 1.0.
     */
    public float getDissolveProgress() {
        return Math.min(1.0F, this.getDissolveTicks() / (float) DISSOLVE_DURATION);
    }

    /**
     * Empty stacks are ignored and the stack is copied, so later changes to the caller's stack do
     * not reach the echo; the slot is not checked here, and restoreInventory falls back to plain
     * insertion for indices that are out of range.
     */
    public void addStoredStack(int slot, ItemStack stack) {
        if (!stack.isEmpty()) {
            this.storedItems.add(new StoredStack(slot, stack.copy()));
        }
    }

    public void setStoredExperience(int exactExperience, int vanillaExperience) {
        // Negative inputs become 0, so a reclaim never removes experience.
        this.exactExperience = Math.max(0, exactExperience);
        this.vanillaExperience = Math.max(0, vanillaExperience);
    }

    /** Metningen begrenses til 0–20; ugyldige verdier blir 0. */
    public void setStoredSaturation(float saturation) {
        this.storedSaturation = Float.isFinite(saturation) ? Math.clamp(saturation, 0.0F, 20.0F) : 0.0F;
    }

    /**
     * Gir ekkoet en fremoverimpuls så lenge det har fart.
     */
    @Override
    public void setSpeed(float speed) {
        super.setSpeed(speed);
        this.setZza(speed > 0.0F ? 1.0F : 0.0F);
    }

    @Override
    public void tick() {
        // The parent tick runs AI, navigation and movement on both sides before the echo's own
        // logic.
        super.tick();

        if (this.level().isClientSide()) {
            this.tickClientMist();
            return;
        }

        ServerLevel level = (ServerLevel) this.level();
        // Stopping at Integer.MAX_VALUE prevents a wrap to a negative value, which would otherwise
        // make the lifetime check fail again.
        if (this.loadedAgeTicks < Integer.MAX_VALUE) {
            this.loadedAgeTicks++;
        }

        BlockPos home = this.getEchoHome();
        // Flytt ekkoet hjem hvis det har havnet utenfor vandringsområdet eller i lava.
        if (!insideWanderArea(this.position()) || Math.abs(this.getY() - home.getY()) > 3.0D || this.isInLava()) {
            this.getNavigation().stop();
            this.setPos(home.getX() + 0.5D, home.getY(), home.getZ() + 0.5D);
            this.setDeltaMovement(Vec3.ZERO);
        }

        // The two paths exclude each other: visual-only echoes never accept offerings.
        if (this.isVisualOnly()) {
            this.tickVisualOnly(level);
        } else {
            this.tickOffering(level);
        }
        // Both paths above can discard the entity, and wandering or expiring a removed entity must
        // be skipped.
        if (this.isRemoved()) {
            return;
        }

        this.tickWandering(level);

        // Checked only on every 20th tick, so expiry can happen up to 19 ticks after the lifetime
        // is reached; it is skipped entirely when NSECompatibility.neverExpires is true.
        if (this.tickCount % 20 == 0 && !NSECompatibility.neverExpires() && this.loadedAgeTicks >= NSECompatibility.echoLifetimeTicks()) {
            this.expire(level);
        }
    }

    /**
     * Visuelle ekkoer løses opp over 16 tick når eieren kommer innenfor vandringsområdet.
     */
    private void tickVisualOnly(ServerLevel level) {
        // A counter of 0 means idle and 1 means started; each tick adds one, particles appear at
        // 3, 6, 9, 12 and 15, and the echo is discarded when the counter reaches 16.
        int ticks = this.getDissolveTicks();
        if (ticks > 0) {
            this.getNavigation().stop();
            this.setShiftKeyDown(false);
            ticks++;
            this.entityData.set(DISSOLVE_TICKS, ticks);
            if (ticks % 3 == 0) {
                this.spawnDissolveParticles(level, 4);
            }
            if (ticks >= DISSOLVE_DURATION) {
                this.discard();
            }
            return;
        }

        // Dissolving starts only while the owner is online, in this same level, and inside the
        // same box used for wandering, including the 3-block vertical limit.
        ServerPlayer owner = level.getServer().getPlayerList().getPlayer(this.getOwnerUuid());
        if (owner != null && owner.level() == level && insideWanderArea(owner.position())) {
            this.entityData.set(DISSOLVE_TICKS, 1);
            this.getNavigation().stop();
            this.spawnDissolveParticles(level, 12);
        }
    }

    private void tickOffering(ServerLevel level) {
        // Once OFFERED is set it stays true, so an echo accepts at most one offering; the scan
        // runs every 10 ticks.
        if (this.isOffered() || this.tickCount % 10 != 0) {
            return;
        }

        // Grows the echo's box by 2.5 blocks on each horizontal side and 1.5 blocks vertically.
        AABB search = this.getBoundingBox().inflate(2.5D, 1.5D, 2.5D);
        List<ItemEntity> offerings = level.getEntitiesOfClass(ItemEntity.class, search,
            item -> item.getItem().is(NSEContent.SOUL_OFFERING));
        for (ItemEntity offering : offerings) {
            // Item entities expose their thrower through OfferingSource; offerings thrown by
            // anyone else are left in the world.
            UUID thrower = ((OfferingSource) offering).nse$throwerUuid();
            if (!this.getOwnerUuid().equals(thrower)) {
                continue;
            }

            // Takes exactly one item: a stack of 3 becomes 2 and is written back, while a stack of
            // 1 removes the item entity.
            ItemStack stack = offering.getItem();
            stack.shrink(1);
            if (stack.isEmpty()) {
                offering.discard();
            } else {
                offering.setItem(stack);
            }
            this.entityData.set(OFFERED, true);
            level.sendParticles(ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, ARGB.color(110, MIST_RGB)), this.getX(), this.getY() + 0.9D, this.getZ(), 18, 0.35D, 0.6D, 0.35D, 0.01D);
            ServerPlayer owner = level.getServer().getPlayerList().getPlayer(this.getOwnerUuid());
            if (owner != null && owner.level() == level) {
                this.sendOfferingChime(owner);
            }
            // Stops after the first matching offering, so only one item is ever consumed.
            return;
        }
    }

    /**
     * Rolig vandring rundt hjemmet: 12 % pause, 30 % sniking og opptil åtte tilfeldige punkter
     * som sjekkes med {@link EchoDeathManager#isSafeStandingSpot} før pathfinderen får dem.
     */
    private void tickWandering(ServerLevel level) {
        // Wandering pauses while the echo dissolves, matching the navigation stop in
        // tickVisualOnly.
        if (this.getDissolveTicks() > 0) {
            return;
        }

        if (this.crouchTicks > 0) {
            this.crouchTicks--;
            this.setShiftKeyDown(true);
            // At the end of a crouch the sneak pose is cleared and the navigation speed modifier
            // is set back to 1.0.
            if (this.crouchTicks == 0) {
                this.setShiftKeyDown(false);
                this.getNavigation().setSpeedModifier(1.0D);
            }
        }

        if (--this.nextWanderDecision > 0) {
            return;
        }
        // Decisions after the first come every 40 to 89 ticks.
        this.nextWanderDecision = 40 + this.random.nextInt(50);

        // Skjelden head-turn mot et vanlig dyr tilfører liv uten å bruke en full pathfinding-motpart.
        List<Animal> nearbyAnimals = level.getEntitiesOfClass(Animal.class, this.getBoundingBox().inflate(4.0D),
            nearbyAnimal -> nearbyAnimal.isAlive());
        // On a 15% chance with live animals within 4 blocks, the echo looks at one of them at
        // random and skips movement for this decision.
        if (!nearbyAnimals.isEmpty() && this.random.nextFloat() < 0.15F) {
            Animal animal = nearbyAnimals.get(this.random.nextInt(nearbyAnimals.size()));
            this.getLookControl().setLookAt(animal, 30.0F, 30.0F);
            this.getNavigation().stop();
            return;
        }

        BlockPos home = this.getEchoHome();

        // Utenfor den horisontale grensen navigerer ekkoet tilbake mot hjemmet.
        if (Math.abs(this.getX() - (home.getX() + 0.5D)) > WANDER_RADIUS
            || Math.abs(this.getZ() - (home.getZ() + 0.5D)) > WANDER_RADIUS) {
            // A crouching echo moves at 0.3 of its speed.
            this.getNavigation().moveTo(home.getX() + 0.5D, home.getY(), home.getZ() + 0.5D,
                this.crouchTicks > 0 ? 0.3D : 1.0D);
            return;
        }

        // A 12% chance to stand still; the 30% crouch chance below applies only to decisions that
        // get past this check.
        if (this.random.nextFloat() < 0.12F) {
            this.getNavigation().stop();
            return;
        }

        if (this.random.nextFloat() < 0.30F) {
            // A crouch lasts 25 to 59 ticks and starts at once, so the path picked below already
            // uses the slower speed.
            this.crouchTicks = 25 + this.random.nextInt(35);
            this.setShiftKeyDown(true);
        }

        // Tries up to 8 random columns within 4.5 blocks of the home centre, each at height
        // offsets 0, 1, -1, 2 and -2. The first spot that passes
        // EchoDeathManager.isSafeStandingSpot and that the navigation accepts wins. If all 40
        // fail, nothing moves until the next decision.
        for (int attempt = 0; attempt < 8; attempt++) {
            // For example, home x 10 with a random value of 0.75 gives 10.5 + 0.5 × 4.5 = 12.75.
            double targetX = home.getX() + 0.5D + (this.random.nextDouble() * 2.0D - 1.0D) * (WANDER_RADIUS - 0.5D);
            double targetZ = home.getZ() + 0.5D + (this.random.nextDouble() * 2.0D - 1.0D) * (WANDER_RADIUS - 0.5D);
            for (int dy : new int[] {0, 1, -1, 2, -2}) {
                BlockPos target = BlockPos.containing(targetX, home.getY() + dy, targetZ);
                if (EchoDeathManager.isSafeStandingSpot(level, target)
                    && this.getNavigation().moveTo(targetX, target.getY(), targetZ, this.crouchTicks > 0 ? 0.3D : 1.0D)) {
                    return;
                }
            }
        }
    }

    private void tickClientMist() {
        // No mist while dissolving; on about one tick in four, a single particle is spawned.
        if (this.getDissolveTicks() > 0 || this.random.nextInt(4) != 0) {
            return;
        }

        BlockPos home = this.getEchoHome();
        for (int i = 0; i < 1; i++) {
            // Picks an integer column within 5 blocks of the home block on each axis.
            int x = home.getX() + this.random.nextInt(WANDER_RADIUS * 2 + 1) - WANDER_RADIUS;
            int z = home.getZ() + this.random.nextInt(WANDER_RADIUS * 2 + 1) - WANDER_RADIUS;

            // Finn bakkenivået nær hjemmet så tåken legger seg på overflaten.
            double surfaceY = home.getY();
            // Scans downward for a block with collision and air above it; the surface is that
            // block's y plus the top of its collision shape, so a bottom slab at y 63 gives 63.5.
            // If nothing is found, the home y is used.
            for (int dy = 2; dy >= -2; dy--) {
                BlockPos floor = new BlockPos(x, home.getY() + dy - 1, z);
                if (!this.level().getBlockState(floor).getCollisionShape(this.level(), floor).isEmpty()
                    && this.level().getBlockState(floor.above()).isAir()) {
                    surfaceY = floor.getY() + this.level().getBlockState(floor).getCollisionShape(this.level(), floor)
                        .max(Direction.Axis.Y);
                    break;
                }
            }
            // The particle sits 0.08 to 0.16 above the surface and drifts with x speed 0.012 to
            // 0.028 and z speed -0.008 to 0.004.
            double y = surfaceY + 0.08D + this.random.nextDouble() * 0.08D;
            this.level().addParticle(NSEContent.GROUND_MIST, x + this.random.nextDouble(), y,
                z + this.random.nextDouble(), 0.012D + this.random.nextDouble() * 0.016D, 0.0D,
                -0.008D + this.random.nextDouble() * 0.012D);
        }
    }

    /**
     * Horizontal bounds are measured from the centre of the home block and vertical bounds from
     * its base; for home (0, 64, 0), position (5.4, 66, -4) lies inside because 4.9, 4.5 and 2 are
     * within their limits.
     */
    private boolean insideWanderArea(Vec3 pos) {
        BlockPos home = this.getEchoHome();
        return Math.abs(pos.x - (home.getX() + 0.5D)) <= WANDER_RADIUS
            && Math.abs(pos.z - (home.getZ() + 0.5D)) <= WANDER_RADIUS
            && Math.abs(pos.y - home.getY()) <= 3.0D;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Non-owners get PASS before any other check, so they never trigger the client's success
        // response.
        if (!player.getUUID().equals(this.getOwnerUuid())) {
            return InteractionResult.PASS;
        }

        // Bare eieren kan hente inn ekkoet, og bare med tom hovedhånd.
        if (this.isRemoved() || this.isVisualOnly() || hand != InteractionHand.MAIN_HAND
            || !player.getMainHandItem().isEmpty()) {
            return InteractionResult.PASS;
        }

        // The client reports success without changing anything; all restoration happens on the
        // server.
        if (this.level().isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        ServerPlayer serverPlayer = (ServerPlayer) player;
        // Inventory is restored first, then experience, saturation, sounds and particles; the echo
        // is discarded last, so its fields are not read again after this.
        this.restoreInventory(serverPlayer);
        serverPlayer.giveExperiencePoints(this.isOffered() ? this.exactExperience : this.vanillaExperience);
        FoodData food = serverPlayer.getFoodData();
        // The added saturation is capped at the current food level: food 14, saturation 5 and
        // stored 12 give min(14, 17) = 14.
        food.setSaturation(Math.min(food.getFoodLevel(), food.getSaturationLevel() + this.storedSaturation));
        this.storedSaturation = 0.0F;
        this.playFusionSounds(serverPlayer);

        ServerLevel level = serverPlayer.level();
        // Offered echoes show 32 particles at the player instead of 20.
        level.sendParticles(ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, ARGB.color(120, MIST_RGB)), serverPlayer.getX(), serverPlayer.getY() + 1.0D, serverPlayer.getZ(), this.isOffered() ? 32 : 20, 0.35D, 0.7D, 0.35D, 0.015D);

        this.discard();
        return InteractionResult.SUCCESS_SERVER;
    }

    /**
     * Stacks are handled in ascending slot order, and each is copied before being placed. The
     * original slot is used when it is in range and empty. Otherwise the stack is merged or placed
     * by insertWithoutCreativeDeletion, and anything left over is dropped at the player.
     */
    private void restoreInventory(ServerPlayer player) {
        Inventory inventory = player.getInventory();
        this.storedItems.stream()
            .sorted(Comparator.comparingInt(StoredStack::slot))
            .forEach(stored -> {
                ItemStack stack = stored.stack().copy();
                int originalSlot = stored.slot();
                if (originalSlot >= 0 && originalSlot < inventory.getContainerSize()
                    && inventory.getItem(originalSlot).isEmpty()) {
                    inventory.setItem(originalSlot, stack);
                    return;
                }
                insertWithoutCreativeDeletion(inventory, stack);
                if (!stack.isEmpty()) {
                    player.drop(stack, false);
                }
            });
        this.storedItems.clear();
    }

    /**
     * Fyller bare vanlige inventarplasser og begrenser hver stabel til varens egen stackgrense.
     * Det som ikke får plass, blir igjen i stacken.
     */
    private static void insertWithoutCreativeDeletion(Inventory inventory, ItemStack stack) {
        // Only indices below the size of the non-equipment list are touched. The first pass tops
        // up matching stacks: with a limit of 64, an existing 60 and an incoming 10, 4 are moved
        // and 6 remain. The second pass splits the rest into empty slots.
        int size = inventory.getNonEquipmentItems().size();
        for (int slot = 0; slot < size && !stack.isEmpty(); slot++) {
            ItemStack existing = inventory.getItem(slot);
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, stack)) {
                int limit = Math.min(existing.getMaxStackSize(), inventory.getMaxStackSize(existing));
                int moved = Math.min(stack.getCount(), Math.max(0, limit - existing.getCount()));
                existing.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < size && !stack.isEmpty(); slot++) {
            if (inventory.getItem(slot).isEmpty()) {
                int max = Math.min(stack.getMaxStackSize(), inventory.getMaxStackSize(stack));
                inventory.setItem(slot, stack.split(max));
            }
        }
    }

    private void playFusionSounds(ServerPlayer player) {
        // Sent only to this player's connection rather than played in the level, so other players
        // do not hear it.
        player.connection.send(new ClientboundSoundPacket(Holder.direct(SoundEvents.WARDEN_HEARTBEAT),
            SoundSource.PLAYERS, player.getX(), player.getY(), player.getZ(), 0.75F, 1.0F, this.random.nextLong()));
        if (this.isOffered()) {
            this.sendOfferingChime(player);
        }
    }

    private void sendOfferingChime(ServerPlayer player) {
        player.connection.send(new ClientboundSoundPacket(SoundEvents.NOTE_BLOCK_CHIME, SoundSource.PLAYERS,
            player.getX(), player.getY(), player.getZ(), 0.9F, 1.25F, this.random.nextLong()));
    }

    private void expire(ServerLevel level) {
        // The lost-part message and sound are sent only for a non-visual echo that still holds
        // something and whose owner is online; the particles and removal happen in every case.
        if (!this.isVisualOnly()
            && (!this.storedItems.isEmpty() || this.exactExperience > 0 || this.vanillaExperience > 0 || this.storedSaturation > 0.0F)) {
            ServerPlayer owner = level.getServer().getPlayerList().getPlayer(this.getOwnerUuid());
            if (owner != null) {
                owner.sendOverlayMessage(Component.translatable("message.nukys_soul_echo.lost_part"));
                owner.connection.send(new ClientboundSoundPacket(SoundEvents.SOUL_ESCAPE, SoundSource.PLAYERS,
                    owner.getX(), owner.getY(), owner.getZ(), 1.0F, 0.65F, this.random.nextLong()));
            }
        }
        this.spawnDissolveParticles(level, 24);
        this.discard();
    }

    private void spawnDissolveParticles(ServerLevel level, int count) {
        level.sendParticles(ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, ARGB.color(90, MIST_RGB)), this.getX(), this.getY() + 0.9D, this.getZ(), count, 0.35D, 0.75D, 0.35D, 0.012D);
    }

    /**
     * The overrides from here down keep the echo from being pushed, leashed, mounted, sent through
     * portals, attacked, damaged, burned or moved by fluids.
     */
    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean canBeLeashed() {
        return false;
    }

    @Override
    protected boolean canRide(Entity vehicle) {
        return false;
    }

    @Override
    public boolean canUsePortal(boolean allowVehicle) {
        return false;
    }

    @Override
    public boolean isAttackable() {
        return false;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    @Override
    public boolean fireImmune() {
        return true;
    }

    @Override
    public boolean isPushedByFluid() {
        return false;
    }

    /**
     * Empty overrides ignore pushes from outside and stop the echo from pushing other entities.
     */
    @Override
    public void push(double x, double y, double z) {
    }

    @Override
    protected void doPush(Entity entity) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Saves the synched values and the server-only state, and writes each stored stack as a
        // child entry holding Slot and Stack.
        super.addAdditionalSaveData(output);
        output.store("OwnerProfile", ResolvableProfile.CODEC, this.getOwnerProfile());
        output.store("EchoHome", BlockPos.CODEC, this.getEchoHome());
        output.putBoolean("VisualOnly", this.isVisualOnly());
        output.putBoolean("Offered", this.isOffered());
        output.putInt("DissolveTicks", this.getDissolveTicks());
        output.putInt("LoadedAgeTicks", this.loadedAgeTicks);
        output.putInt("ExactExperience", this.exactExperience);
        output.putInt("VanillaExperience", this.vanillaExperience);
        output.putFloat("StoredSaturation", this.storedSaturation);

        ValueOutput.ValueOutputList items = output.childrenList("StoredItems");
        for (StoredStack stored : this.storedItems) {
            ValueOutput child = items.addChild();
            child.putInt("Slot", stored.slot());
            child.store("Stack", ItemStack.CODEC, stored.stack());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // The base speed is reset and sneaking cleared because crouchTicks is not saved and starts
        // at 0 after a load.
        this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(PLAYER_WALK_SPEED);
        this.setShiftKeyDown(false);
        input.read("OwnerProfile", ResolvableProfile.CODEC).ifPresent(profile -> this.entityData.set(OWNER_PROFILE, profile));
        // Goes through setHome so that the mob's home restriction is rebuilt along with the
        // synched value.
        input.read("EchoHome", BlockPos.CODEC).ifPresent(this::setHome);
        this.entityData.set(VISUAL_ONLY, input.getBooleanOr("VisualOnly", false));
        this.entityData.set(OFFERED, input.getBooleanOr("Offered", false));
        // Restoring the counter lets a dissolve that was in progress continue after the load.
        this.entityData.set(DISSOLVE_TICKS, input.getIntOr("DissolveTicks", 0));
        this.loadedAgeTicks = Math.max(0, input.getIntOr("LoadedAgeTicks", 0));
        this.exactExperience = Math.max(0, input.getIntOr("ExactExperience", 0));
        this.vanillaExperience = Math.max(0, input.getIntOr("VanillaExperience", 0));
        // Goes through the setter, so stored values that are not finite or are out of range are
        // clamped again.
        this.setStoredSaturation(input.getFloatOr("StoredSaturation", 0.0F));

        // Cleared first so that reading into an entity that is already populated does not
        // duplicate its items.
        this.storedItems.clear();
        for (ValueInput child : input.childrenListOrEmpty("StoredItems")) {
            // A missing Slot reads as -1, and such entries are skipped along with empty stacks.
            int slot = child.getIntOr("Slot", -1);
            child.read("Stack", ItemStack.CODEC).ifPresent(stack -> {
                if (slot >= 0 && !stack.isEmpty()) {
                    this.storedItems.add(new StoredStack(slot, stack));
                }
            });
        }
    }

    /**
     * Pairs an inventory index with a stack copied when it was added.
     */
    private record StoredStack(int slot, ItemStack stack) {
    }
}
