// Stand-in for Minecraft 26.2.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id) {
}
