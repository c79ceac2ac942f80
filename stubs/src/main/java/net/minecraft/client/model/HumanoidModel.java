// Stand-in for Minecraft 26.2.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<S extends HumanoidRenderState> {
    private final ModelPart root;

    public HumanoidModel(ModelPart root) { this.root = root; }
    public ModelPart root() { return root; }
}
