// Stand-in for Minecraft 26.2.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.HumanoidArm;

public class HumanoidRenderState extends EntityRenderState {
    public boolean isCrouching;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
}
