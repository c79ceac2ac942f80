// Stand-in for Minecraft.
package net.minecraft.util;

public final class Mth {
    public static final float HALF_PI = (float) (Math.PI / 2);
    public static final float TWO_PI = (float) (Math.PI * 2);
}
