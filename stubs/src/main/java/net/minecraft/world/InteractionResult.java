// Stand-in for Minecraft 26.2.
package net.minecraft.world;

public enum InteractionResult {
    PASS, SUCCESS, SUCCESS_SERVER
}
