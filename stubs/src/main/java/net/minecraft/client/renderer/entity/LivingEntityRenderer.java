// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.*;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends EntityRenderState, M> extends EntityRenderer<T, S> {
    protected M model;

    /**
     * The shadow radius is dropped here, unlike the game, which keeps it.
     */
    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public abstract Identifier getTextureLocation(S state);

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        scale(state, poseStack);
        collector.model = model;
        collector.renderType = getRenderType(state, true, false, false);
        collector.tint = getModelTint(state);
        collector.light = state.lightCoords;
        collector.layers = shouldRenderLayers(state);
        super.submit(state, poseStack, collector, camera);
    }

    /**
     * Ignores visible and glowing, unlike the game, which picks other render types for them.
     */
    protected RenderType getRenderType(S state, boolean visible, boolean translucent, boolean glowing) {
        return new RenderType(getTextureLocation(state), translucent);
    }

    protected int getModelTint(S state) { return -1; }

    protected void scale(S state, PoseStack poseStack) {
    }

    protected boolean shouldRenderLayers(S state) { return true; }
}
