// Stand-in for Minecraft 26.2.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId) {
}
