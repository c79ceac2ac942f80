// Stand-in for Minecraft 26.2.
package net.minecraft.client;

import org.joml.Quaternionf;

public class Camera {
    public final Quaternionf rotation = new Quaternionf();
}
