// Stand-in for Minecraft 26.2.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public final class RenderTypes {
    public static RenderType entityTranslucent(Identifier texture) { return new RenderType(texture, true); }
}
