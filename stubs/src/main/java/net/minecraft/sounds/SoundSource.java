// Stand-in for Minecraft 26.2.
package net.minecraft.sounds;

public enum SoundSource {
    PLAYERS
}
