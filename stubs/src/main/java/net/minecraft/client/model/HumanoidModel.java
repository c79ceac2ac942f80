// Stand-in for Minecraft.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.entity.state.*;

/**
 * Keeps only the root part, with no head, body or limb parts and no setupAnim, unlike Minecraft's
 * HumanoidModel.
 */
public class HumanoidModel<S extends HumanoidRenderState> {
    private final ModelPart root;

    public HumanoidModel(ModelPart root) { this.root = root; }
    public ModelPart root() { return root; }
}
