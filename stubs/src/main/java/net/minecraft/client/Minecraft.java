// Stand-in for Minecraft.
package net.minecraft.client;

import net.minecraft.client.particle.*;
import net.minecraft.client.resources.*;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final ParticleEngine particleEngine = new ParticleEngine();
    private final SkinManager skinManager = new SkinManager();

    /**
     * Built when the class loads, whereas the game's instance is set up by its startup code.
     */
    public static Minecraft getInstance() { return INSTANCE; }
    public SkinManager getSkinManager() { return skinManager; }
}
