// Stand-in for Minecraft.
package net.minecraft.client.multiplayer;

import net.minecraft.client.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public class ClientLevel extends Level {
    public ClientLevel(Level serverLevel) { super(serverLevel.dimension(), true, serverLevel); }

    public Entity track(Entity serverEntity) {
        Entity copy = serverEntity.getType().create(this);
        copy.setPos(serverEntity.getX(), serverEntity.getY(), serverEntity.getZ());
        copy.getEntityData().assignValues(serverEntity.getEntityData());
        addFreshEntity(copy);
        return copy;
    }

    @Override
    public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        // Always hands the particle to the engine, skipping the game's particle-setting and
        // distance checks.
        Minecraft.getInstance().particleEngine.createParticle(options, this, x, y, z, dx, dy, dz);
    }

    @Override
    public void tick() {
        super.tick();
        Minecraft.getInstance().particleEngine.tick();
    }
}
