// Stand-in for Minecraft 26.2.
package net.minecraft.client.model.geom;

public record ModelPart(ModelLayerLocation layer) {
}
