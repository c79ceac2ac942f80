// Stand-in for Minecraft.
package net.minecraft.server.level;

import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.world.level.*;

public class ServerLevel extends Level {
    public int particlesSent;
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false, null);
        this.server = server;
        server.levels.add(this);
    }

    public MinecraftServer getServer() { return server; }

    /**
     * Only tallies count, sending no packets to nearby players as the game does.
     */
    public <T extends ParticleOptions> int sendParticles(T options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particlesSent += count;
        return count;
    }
}
