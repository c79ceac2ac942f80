/*
 * Client particle drawn as a flat translucent quad that drifts sideways at its spawn velocity and
 * hugs the ground. On each tick it fades in over 20 ticks and out over its last 40, and it turns
 * slowly. Every eighth tick it moves onto a solid block surface found near its spawn height, and
 * it is removed if there is none. The Provider builds instances from the registered sprite set.
 */
package dev.brarira.nse.client.particle;

import java.util.Optional;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleLimit;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class GroundMistParticle extends SingleQuadParticle {
    /**
     * One shared limit instance, so all mist particles count against the same cap of 192.
     */
    private static final ParticleLimit LIMIT = new ParticleLimit(192);
    private static final FacingCameraMode GROUND_PLANE = (rotation, camera, partialTick) ->
            rotation.rotationX(-Mth.HALF_PI);

    /**
     * Spawn height, kept fixed so the floor search window never drifts as the particle is moved up
     * or down.
     */
    private final double floorReference;

    private GroundMistParticle(
            ClientLevel level,
            double x,
            double y,
            double z,
            double dx,
            double dz,
            SpriteSet sprites,
            RandomSource random
    ) {
        super(level, x, y, z, sprites.get(random));
        this.floorReference = y;
        this.xd = dx;
        this.yd = 0.0;
        this.zd = dz;
        this.gravity = 0.0F;
        // Friction 1 and zero gravity keep the velocity unchanged, so the mist slides at a
        // constant horizontal speed. With physics off, its height comes only from the floor snap
        // in tick.
        this.friction = 1.0F;
        this.hasPhysics = false;
        this.lifetime = 110 + random.nextInt(50);
        this.quadSize = 0.8F + random.nextFloat() * 0.6F;
        this.roll = random.nextFloat() * Mth.TWO_PI;
        this.oRoll = this.roll;
        this.setColor(0.57F, 0.72F, 0.64F);
        // Starts invisible and tick raises the alpha, so the particle does not pop into view on
        // spawn.
        this.setAlpha(0.0F);
    }

    @Override
    public void tick() {
        super.tick();
        this.oRoll = this.roll;
        this.roll += 0.0015F;

        float fadeIn = Math.min(1.0F, this.age / 20.0F);
        float fadeOut = Math.min(1.0F, (this.lifetime - this.age) / 40.0F);
        // Example: with lifetime 130 at age 100, fadeIn is 1 and fadeOut is 0.75, so alpha is
        // 0.18. Peak alpha is 0.24.
        this.setAlpha(0.24F * Math.max(0.0F, Math.min(fadeIn, fadeOut)));

        if (this.age % 8 != 0) return;

        // Snap to the nearest solid floor with air above it; vanish if none is found.
        BlockPos base = BlockPos.containing(this.x, this.floorReference, this.z);
        // Checks from the block one above the spawn block down to three below it and takes the
        // first match, which is the highest one.
        for (int dy = 2; dy >= -2; dy--) {
            BlockPos floor = base.offset(0, dy - 1, 0);
            VoxelShape shape = this.level.getBlockState(floor).getCollisionShape(this.level, floor);
            if (shape.isEmpty() || !this.level.getBlockState(floor.above()).isAir()) continue;

            double surface = floor.getY() + shape.max(Direction.Axis.Y);
            this.setPos(this.x, surface + 0.12, this.z);
            return;
        }
        this.remove();
    }

    @Override
    public FacingCameraMode getFacingCameraMode() {
        return GROUND_PLANE;
    }

    @Override
    protected Layer getLayer() {
        return Layer.TRANSLUCENT;
    }

    @Override
    public Optional<ParticleLimit> getParticleLimit() {
        return Optional.of(LIMIT);
    }

    public static final class Provider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(
                SimpleParticleType type,
                ClientLevel level,
                double x,
                double y,
                double z,
                double dx,
                double dy,
                double dz,
                RandomSource random
        ) {
            return new GroundMistParticle(level, x, y, z, dx, dz, this.sprites, random);
        }
    }
}
