// Stand-in for Minecraft.
package net.minecraft.client;

import org.joml.*;

public class Camera {
    public final Quaternionf rotation = new Quaternionf();
}
