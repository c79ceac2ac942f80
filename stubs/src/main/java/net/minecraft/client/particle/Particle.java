// Stand-in for Minecraft.
package net.minecraft.client.particle;

import java.util.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.core.particles.*;
import net.minecraft.world.phys.*;

public abstract class Particle {
    protected final ClientLevel level;
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected float gravity;
    protected float friction = 0.98F;
    protected boolean hasPhysics = true;
    protected int age;
    protected int lifetime = 60;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.level = level;
        setPos(x, y, z);
    }

    public void tick() {
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        // Moves without block collision, ignoring hasPhysics, whereas the game's particles collide
        // with blocks when hasPhysics is set.
        setPos(x + xd, y + yd, z + zd);
        xd *= friction;
        yd *= friction;
        zd *= friction;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 getPos() { return new Vec3(x, y, z); }
    public void remove() { removed = true; }
    public boolean isAlive() { return !removed; }
    public Optional<ParticleLimit> getParticleLimit() { return Optional.empty(); }
}
