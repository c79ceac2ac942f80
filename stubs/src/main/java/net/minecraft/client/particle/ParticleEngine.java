// Stand-in for Minecraft.
package net.minecraft.client.particle;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;
import java.util.*;
import net.fabricmc.fabric.api.client.particle.v1.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.texture.*;
import net.minecraft.core.particles.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.util.*;

public class ParticleEngine {
    public final List<Particle> particles = new ArrayList<>();
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final RandomSource random = RandomSource.create();

    @SuppressWarnings("unchecked")
    public Particle createParticle(ParticleOptions options, ClientLevel level, double x, double y, double z, double dx, double dy, double dz) {
        // Providers are built lazily on a type's first use from its particle JSON, whose texture
        // files must exist; the game builds them from registered factories when resources load and
        // takes sprites from an atlas.
        ParticleProvider<ParticleOptions> provider = (ParticleProvider<ParticleOptions>) providers.computeIfAbsent(options.getType(), this::loadProvider);
        Particle particle = provider.createParticle(options, level, x, y, z, dx, dy, dz, random);
        Optional<ParticleLimit> limit = particle.getParticleLimit();
        if (limit.isPresent() && particles.stream().filter(alive -> alive.getParticleLimit().equals(limit)).count() >= limit.get().limit()) {
            return null;
        }
        particles.add(particle);
        return particle;
    }

    public void tick() {
        for (Particle particle : List.copyOf(particles)) {
            particle.tick();
        }
        particles.removeIf(particle -> !particle.isAlive());
    }

    private ParticleProvider<?> loadProvider(ParticleType<?> type) {
        Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
        try (InputStream in = id == null ? null : ParticleEngine.class.getResourceAsStream("/assets/" + id.namespace() + "/particles/" + id.path() + ".json")) {
            if (in == null) {
                throw new IllegalStateException("No particle definition for " + id);
            }
            List<TextureAtlasSprite> sprites = new ArrayList<>();
            for (JsonElement texture : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("textures")) {
                Identifier frame = Identifier.parse(texture.getAsString());
                if (ParticleEngine.class.getResource("/assets/" + frame.namespace() + "/textures/particle/" + frame.path() + ".png") == null) {
                    throw new IllegalStateException("Missing particle texture " + frame);
                }
                sprites.add(new TextureAtlasSprite(frame));
            }
            return ParticleProviderRegistry.getInstance().getFactory(type).create(random -> sprites.get(random.nextInt(sprites.size())));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
