// Stand-in for Minecraft's SubmitNodeCollector: keeps what a renderer submitted last, in place of drawing it.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.rendertype.*;

public class SubmitNodeCollector {
    public Object model;
    public RenderType renderType;
    public int light;
    public int tint;
    public String nameTag;
    public boolean layers;
}
