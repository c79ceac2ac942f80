// Stand-in for Minecraft.
package net.minecraft.client.particle;

import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.texture.*;
import org.joml.*;

public abstract class SingleQuadParticle extends Particle {
    protected float quadSize = 0.1F;
    protected float roll;
    protected float oRoll;
    protected float alpha = 1.0F;
    protected TextureAtlasSprite sprite;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, TextureAtlasSprite sprite) {
        super(level, x, y, z);
        this.sprite = sprite;
    }

    /**
     * Ignores its arguments, unlike the game, which stores them as the particle's colour.
     */
    public void setColor(float red, float green, float blue) {
    }

    public void setAlpha(float alpha) { this.alpha = alpha; }
    public float getAlpha() { return alpha; }
    public FacingCameraMode getFacingCameraMode() { return (rotation, camera, partialTick) -> rotation.set(camera.rotation); }

    protected abstract Layer getLayer();

    public interface FacingCameraMode {
        void setRotation(Quaternionf rotation, Camera camera, float partialTick);
    }

    public record Layer(boolean translucent) {
        public static final Layer TRANSLUCENT = new Layer(true);
    }
}
