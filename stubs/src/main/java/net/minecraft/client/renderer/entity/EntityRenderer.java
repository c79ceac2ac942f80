// Stand-in for Minecraft 26.2.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract S createRenderState();

    public final S createRenderState(T entity, float partialTicks) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTicks);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTicks) {
        state.lightCoords = getBlockLightLevel(entity, entity.blockPosition());
        state.nameTag = shouldShowName(entity, 0.0) ? entity.getUUID().toString() : null;
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        collector.nameTag = state.nameTag;
    }

    protected int getBlockLightLevel(T entity, BlockPos pos) { return entity.level().getMaxLocalRawBrightness(pos); }
    protected boolean shouldShowName(T entity, double distanceToCameraSq) { return true; }
}
