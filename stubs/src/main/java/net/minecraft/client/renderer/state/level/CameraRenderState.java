// Stand-in for Minecraft 26.2.
package net.minecraft.client.renderer.state.level;

public class CameraRenderState {
}
