// Stand-in for Minecraft 26.2.
package net.minecraft.client;

import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.resources.SkinManager;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final SkinManager skinManager = new SkinManager();

    public static Minecraft getInstance() { return INSTANCE; }
    public SkinManager getSkinManager() { return skinManager; }
}
