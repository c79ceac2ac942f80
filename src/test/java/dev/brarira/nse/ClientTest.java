/*
 * Checks the client side of the echo against a ClientLevel that mirrors the server level. The mist
 * test tracks a dead player's echo on the client, ticks it, and reads particles out of the shared
 * particle engine to check spread, height, fade, drift, floor following and the cap. draw() kills
 * an owner, tracks the echo on the client, removes the server copy and submits one frame into a
 * collector that the skin test reads.
 */
package dev.brarira.nse;

import static dev.brarira.nse.init.NSEContent.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.*;
import dev.brarira.nse.client.render.*;
import dev.brarira.nse.entity.*;
import java.util.*;
import net.fabricmc.fabric.api.client.particle.v1.*;
import net.minecraft.client.*;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.particle.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.*;
import org.junit.jupiter.api.*;

class ClientTest extends TestWorld {
    final ClientLevel client = new ClientLevel(level);
    final ParticleEngine engine = Minecraft.getInstance().particleEngine;
    final PoseStack pose = new PoseStack();
    /**
     * Built from the whole renderer map and cast, so the mod's client start must already have put
     * a renderer under the echo type.
     */
    final SoulEchoRenderer renderer = (SoulEchoRenderer) EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(SOUL_ECHO);

    @Test
    void clientStartRegistersRendererAndMist() {
        assertTrue(renderer != null && ParticleProviderRegistry.getInstance().getFactory(GROUND_MIST) != null);
    }

    @Test
    void clientEchoMakesMistThatFadesDriftsFollowsTheFloorAndIsCapped() {
        player().kill(level);
        client.track(echo());
        // The engine comes from Minecraft.getInstance() and is shared by every test, so leftovers
        // are cleared before counting.
        engine.particles.clear();
        Set<Particle> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            client.tick();
            // Each particle is checked once, when first seen: within 5.6 blocks of the echo's
            // column and 0.08 to 0.16 above the floor top at y = 0.
            engine.particles.stream().filter(seen::add).forEach(particle -> assertTrue(Math.abs(particle.getPos().x - 0.5) < 5.6
                    && Math.abs(particle.getPos().z - 0.5) < 5.6 && particle.getPos().y >= 0.08 && particle.getPos().y <= 0.16));
        }
        // More than 30 distinct particles over 300 ticks shows the echo keeps emitting rather than
        // making one burst.
        assertTrue(seen.size() > 30);

        level.setBlockAndUpdate(new BlockPos(3, 0, 0), Blocks.STONE_SLAB.defaultBlockState());
        engine.particles.clear();
        SingleQuadParticle mist = (SingleQuadParticle) engine.createParticle(GROUND_MIST, client, 0.5, 0.1, 0.5, 0.02, 0.5, 0);
        Particle onSlab = engine.createParticle(GROUND_MIST, client, 3.5, 0.6, 0.5, 0, 0, 0);
        Particle noFloor = engine.createParticle(GROUND_MIST, client, 100.5, 0.1, 0.5, 0, 0, 0);
        List<Float> alphas = new ArrayList<>();
        while (mist.isAlive()) {
            engine.tick();
            alphas.add(mist.getAlpha());
            if (alphas.size() == 9) {
                // After nine ticks x is 0.5 + 9 × 0.02 = 0.68, so horizontal speed holds; y stays
                // 0.12 despite the 0.5 upward speed; the particle over the slab (top 0.5) sits at
                // 0.62, the same 0.12 above its floor; the one at x 100.5 with no block under it
                // is gone.
                assertEquals(List.of(0.68, 0.12, 0.62, false), List.of(Math.round(mist.getPos().x * 100) / 100.0, mist.getPos().y, onSlab.getPos().y, noFloor.isAlive()));
            }
        }
        // Alpha is 0.12 on the tenth tick, peaks at 0.24 and is back to 0.12 twenty-two ticks
        // before the end, so it fades in and out.
        assertEquals(List.of(0.12F, 0.24F, 0.12F), List.of(alphas.get(9), Collections.max(alphas), alphas.get(alphas.size() - 22)));
        for (int i = 0; i < 200; i++) {
            engine.createParticle(GROUND_MIST, client, 0.5, 0.1, 0.5, 0, 0, 0);
        }
        // Asking for 200 more still leaves 192 alive, the cap.
        assertEquals(192, engine.particles.size());
    }

    SubmitNodeCollector draw(long owner, int ticks) {
        player(new UUID(0, owner), 0.5, 0, 0.5).kill(level);
        tick(ticks);
        SoulEchoEntity echo = (SoulEchoEntity) client.track(echo());
        // echo() returns null unless exactly one echo exists, so the server copy is removed before
        // the next draw call kills another owner.
        echo().discard();
        SubmitNodeCollector drawn = new SubmitNodeCollector();
        renderer.submit(renderer.createRenderState(echo, 0.0F), pose, drawn, new CameraRenderState());
        return drawn;
    }

    @Test
    void echoIsDrawnPaleInItsOwnersSkin() {
        SubmitNodeCollector slim = draw(1, 0);
        // Owner UUID 1 gives the slim model and a skin path built from the UUID, drawn translucent
        // with no extra layers, this tint, light 10 and a scale of 0.9375.
        assertEquals(List.of(ModelLayers.PLAYER_SLIM, "minecraft:skins/00000000-0000-0000-0000-000000000001", true, false, 0x335FFF96, 10, 0.9375F),
                List.of(((HumanoidModel<?>) slim.model).root().layer(), slim.renderType.texture().toString(), slim.renderType.translucent(), slim.layers, slim.tint, slim.light, pose.pose.m00()));
        assertNull(slim.nameTag);
        player(new UUID(0, 2), 0.5, 0, 0.5).drop(new ItemStack(SOUL_OFFERING, 1), false);
        // An accepted offering from the owner changes the tint.
        assertEquals(0x337DFFB9, draw(2, 10).tint);
        level.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        SubmitNodeCollector wide = draw(4, 8);
        // With keepInventory the echo is visual only and its tint's top byte drops from 0x33 to
        // 0x1A; owner UUID 4 gets the wide model.
        assertEquals(List.of(ModelLayers.PLAYER, 0x1A5FFF96), List.of(((HumanoidModel<?>) wide.model).root().layer(), wide.tint));
    }
}
