// Stand-in for Minecraft 26.2.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(Level serverLevel) { super(serverLevel.dimension(), true, serverLevel); }

    /** The client's copy of a server entity: made from its type, with the synced values copied. */
    public Entity track(Entity serverEntity) {
        Entity copy = serverEntity.getType().create(this);
        copy.setPos(serverEntity.getX(), serverEntity.getY(), serverEntity.getZ());
        copy.getEntityData().assignValues(serverEntity.getEntityData());
        addFreshEntity(copy);
        return copy;
    }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.getInstance().particleEngine.createParticle(options, this, x, y, z, dx, dy, dz);
    }

    @Override
    public void tick() {
        super.tick();
        Minecraft.getInstance().particleEngine.tick();
    }
}
