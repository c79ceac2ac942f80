// Stand-in for Minecraft 26.2.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(Identifier texture, boolean translucent) {
}
