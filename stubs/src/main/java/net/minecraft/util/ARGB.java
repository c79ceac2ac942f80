// Stand-in for Minecraft.
package net.minecraft.util;

public final class ARGB {
    public static int color(int alpha, int rgb) { return alpha << 24 | rgb & 0xFFFFFF; }
    public static int color(int alpha, int red, int green, int blue) { return alpha << 24 | red << 16 | green << 8 | blue; }
}
