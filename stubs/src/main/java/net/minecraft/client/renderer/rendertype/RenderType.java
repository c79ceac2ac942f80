// Stand-in for Minecraft.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.*;

public record RenderType(Identifier texture, boolean translucent) {
}
