// Stand-in for blaze3d.
package com.mojang.blaze3d.vertex;

import org.joml.*;

/**
 * One matrix only; blaze3d's PoseStack also pushes and pops poses.
 */
public class PoseStack {
    public final Matrix4f pose = new Matrix4f();

    public void scale(float x, float y, float z) { pose.scale(x, y, z); }
}
