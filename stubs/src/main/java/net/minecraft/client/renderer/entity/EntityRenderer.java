// Stand-in for Minecraft.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.core.*;
import net.minecraft.world.entity.*;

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
        // Uses the UUID text as the name tag and a camera distance of zero, where the game uses
        // the entity's display name and real distance.
        state.nameTag = shouldShowName(entity, 0.0) ? entity.getUUID().toString() : null;
    }

    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        collector.nameTag = state.nameTag;
    }

    protected int getBlockLightLevel(T entity, BlockPos pos) { return 0; }
    protected boolean shouldShowName(T entity, double distanceToCameraSq) { return true; }
}
