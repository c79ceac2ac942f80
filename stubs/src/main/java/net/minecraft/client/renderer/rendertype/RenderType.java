// Stand-in for Minecraft's RenderType: a texture, drawn translucent or not.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(Identifier texture, boolean translucent) {
}
