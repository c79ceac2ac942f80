/*
 * Renders a soul echo as a translucent, ghost-tinted player model wearing its owner's skin.
 * extractRenderState copies the skin, crouch, dissolve and offered values into a
 * SoulEchoRenderState. submit then picks the slim or wide model from that skin before drawing. The
 * tint's alpha fades as the dissolve progresses, and render layers, the name tag and the shadow
 * are all turned off.
 */
package dev.brarira.nse.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.brarira.nse.NukysSoulEcho;
import dev.brarira.nse.entity.SoulEchoEntity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelType;
import net.minecraft.world.entity.player.PlayerSkin;

public final class SoulEchoRenderer
        extends LivingEntityRenderer<SoulEchoEntity, SoulEchoRenderState, HumanoidModel<SoulEchoRenderState>> {
    private final HumanoidModel<SoulEchoRenderState> wideModel;
    private final HumanoidModel<SoulEchoRenderState> slimModel;
    // Access-ordered cache of skin lookups per owner, capped at 256 entries.
    private final Map<UUID, Supplier<PlayerSkin>> skinLookups = new LinkedHashMap<>(32, 0.75F, true) {
        // Evicts the least recently used owner as soon as adding an entry makes the size 257.
        @Override
        protected boolean removeEldestEntry(Map.Entry<UUID, Supplier<PlayerSkin>> eldest) {
            return size() > 256;
        }
    };
    private boolean loggedProbe;

    public SoulEchoRenderer(EntityRendererProvider.Context context) {
        // The base class model field starts as the wide player model, with a shadow radius of
        // zero. wideModel keeps that reference because submit overwrites the field.
        super(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.0F);
        this.wideModel = this.model;
        this.slimModel = new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER_SLIM));
    }

    @Override
    public SoulEchoRenderState createRenderState() {
        return new SoulEchoRenderState();
    }

    @Override
    public void extractRenderState(SoulEchoEntity entity, SoulEchoRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        UUID owner = entity.getOwnerUuid();
        // A lookup is created only once per owner UUID. Calling the supplier on every extraction
        // returns whatever skin it holds at that moment.
        Supplier<PlayerSkin> lookup = this.skinLookups.computeIfAbsent(owner,
                ignored -> Minecraft.getInstance().getSkinManager()
                        .createLookup(entity.getOwnerProfile().partialProfile(), false));
        state.skin = lookup.get();
        state.isCrouching = entity.isShiftKeyDown();
        state.mainArm = HumanoidArm.RIGHT;
        state.dissolveProgress = entity.getDissolveProgress();
        state.offered = entity.isOffered();
    }

    @Override
    public void submit(SoulEchoRenderState state, PoseStack poseStack,
                       SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        // The shared model field must be set before every submit, since echoes of slim and wide
        // owners all reuse this one renderer.
        this.model = state.skin.model() == PlayerModelType.SLIM ? this.slimModel : this.wideModel;
        super.submit(state, poseStack, submitNodeCollector, camera);
    }

    @Override
    public Identifier getTextureLocation(SoulEchoRenderState state) {
        return state.skin.body().texturePath();
    }

    @Override
    protected int getBlockLightLevel(SoulEchoEntity entity, BlockPos pos) {
        // Block light never drops below 10, so the echo stays visible in darkness.
        return Math.max(10, super.getBlockLightLevel(entity, pos));
    }

    @Override
    protected RenderType getRenderType(SoulEchoRenderState state, boolean visible, boolean translucent, boolean glowing) {
        // Always translucent, whatever the flags say, so the low alpha from getModelTint is
        // blended.
        return RenderTypes.entityTranslucent(getTextureLocation(state));
    }

    @Override
    protected int getModelTint(SoulEchoRenderState state) {
        float fade = 1.0F - state.dissolveProgress;
        // Example: dissolve 0 gives alpha 51, about one fifth opaque. Dissolve 0.5 rounds 25.5 up
        // to 26, and dissolve at or above 1 gives 0.
        int alpha = Math.max(0, Math.min(255, Math.round(51.0F * fade)));
        int red = state.offered ? 125 : 95;
        int green = 255;
        int blue = state.offered ? 185 : 150;
        int tint = ARGB.color(alpha, red, green, blue);
        // Enabled by the JVM system property nse.renderProbe, and logs only the first tint this
        // renderer computes.
        if (Boolean.getBoolean("nse.renderProbe") && !this.loggedProbe) {
            this.loggedProbe = true;
            NukysSoulEcho.LOGGER.info("Render probe tint={} alpha={} skin={}", Integer.toHexString(tint), alpha, state.skin);
        }
        return tint;
    }

    @Override
    protected void scale(SoulEchoRenderState state, PoseStack poseStack) {
        // Scales uniformly to 15/16 of normal player size.
        poseStack.scale(0.9375F, 0.9375F, 0.9375F);
    }

    @Override
    protected boolean shouldRenderLayers(SoulEchoRenderState state) {
        // No render layers are drawn, so the echo shows only the bare skinned model.
        return false;
    }

    @Override
    protected boolean shouldShowName(SoulEchoEntity entity, double distanceToCameraSq) {
        return false;
    }
}
