// Stand-in for Minecraft 26.2.
package net.minecraft.world.entity.player;

public enum PlayerModelType {
    WIDE, SLIM
}
