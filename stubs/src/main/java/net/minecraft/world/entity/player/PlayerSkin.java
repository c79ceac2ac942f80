// Stand-in for Minecraft's PlayerSkin.
package net.minecraft.world.entity.player;

import net.minecraft.core.ClientAsset;

public record PlayerSkin(ClientAsset.Texture body, PlayerModelType model) {
}
