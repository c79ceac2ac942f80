// Stand-in for Minecraft's Camera.
package net.minecraft.client;

import org.joml.Quaternionf;

public class Camera {
    public final Quaternionf rotation = new Quaternionf();
}
