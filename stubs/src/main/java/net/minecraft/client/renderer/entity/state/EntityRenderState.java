// Stand-in for Minecraft 26.2.
package net.minecraft.client.renderer.entity.state;

public class EntityRenderState {
    public int lightCoords;
    public String nameTag;
}
