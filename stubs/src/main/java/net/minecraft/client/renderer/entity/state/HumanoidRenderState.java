// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.*;

public class HumanoidRenderState extends EntityRenderState {
    public boolean isCrouching;
    public HumanoidArm mainArm = HumanoidArm.RIGHT;
}
