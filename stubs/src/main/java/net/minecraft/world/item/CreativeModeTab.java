// Stand-in for Minecraft 26.2.
package net.minecraft.world.item;

public final class CreativeModeTab {
}
