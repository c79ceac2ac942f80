// Stand-in for Minecraft's client: its particle engine and skin manager.
package net.minecraft.client;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.resources.SkinManager;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final SkinManager skinManager = new SkinManager();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public SkinManager getSkinManager() {
        return skinManager;
    }
}
