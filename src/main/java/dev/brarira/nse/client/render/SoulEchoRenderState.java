/*
 * Per-frame snapshot of a soul echo: its owner's skin, dissolve progress and offered flag.
 */
package dev.brarira.nse.client.render;

import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.player.PlayerSkin;

public final class SoulEchoRenderState extends HumanoidRenderState {
    public PlayerSkin skin;
    public float dissolveProgress;
    public boolean offered;
}
