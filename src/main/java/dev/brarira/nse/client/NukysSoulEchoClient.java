/*
 * Client entry point that binds the soul echo entity type to SoulEchoRenderer and the ground mist
 * particle type to GroundMistParticle.Provider, both taken from the NSEContent registrations.
 */
package dev.brarira.nse.client;

import dev.brarira.nse.client.particle.GroundMistParticle;
import dev.brarira.nse.client.render.SoulEchoRenderer;
import dev.brarira.nse.init.NSEContent;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.renderer.entity.EntityRenderers;

public final class NukysSoulEchoClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        EntityRenderers.register(NSEContent.SOUL_ECHO, SoulEchoRenderer::new);
        ParticleProviderRegistry.getInstance().register(NSEContent.GROUND_MIST, GroundMistParticle.Provider::new);
    }
}
