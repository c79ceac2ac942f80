// Stand-in for Minecraft 26.2.
package net.minecraft.world.damagesource;

public class DamageSource {
}
