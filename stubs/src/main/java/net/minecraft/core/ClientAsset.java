// Stand-in for Minecraft 26.2.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface ClientAsset {
    record Texture(Identifier texturePath) {
    }
}
