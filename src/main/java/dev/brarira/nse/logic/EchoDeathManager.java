/*
 * Moves a dying player's inventory, experience and saturation into a soul echo entity placed at a
 * standable spot near the death. rememberSafeSpot is sampled over time to keep a fallback position
 * per player; beginDeath picks the spawn point, fills the echo and, once the echo is in the world,
 * marks the player as capturing and empties their inventory. finishDeath, forgetPlayer and
 * clearSession remove that per-player state. Both collections are concurrent and keyed by player
 * UUID.
 */
package dev.brarira.nse.logic;

import dev.brarira.nse.entity.SoulEchoEntity;
import dev.brarira.nse.init.NSEContent;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class EchoDeathManager {
	/**
	 * Players whose items have gone into an echo and whose death has not been finished; this
	 * blocks a second echo for the same death.
	 */
	private static final Set<UUID> ACTIVE_CAPTURE = ConcurrentHashMap.newKeySet();
	/**
	 * Last safe standing position per player, used only when the player dies in the same
	 * dimension.
	 */
	private static final Map<UUID, SafeSpot> LAST_SAFE_SPOT = new ConcurrentHashMap<>();

	private EchoDeathManager() {
	}

	public static void rememberSafeSpot(ServerPlayer player) {
		// Samples only on every tenth tick and only while alive, grounded and not spectating.
		if (!player.isAlive() || player.isSpectator() || !player.onGround() || player.tickCount % 10 != 0) {
			return;
		}

		if (isSafeStandingSpot(player.level(), player.blockPosition())) {
			LAST_SAFE_SPOT.put(player.getUUID(), new SafeSpot(player.level().dimension(), player.position()));
		}
	}

	public static void beginDeath(ServerPlayer player) {
		// A repeat call before finishDeath returns early, so one death yields one echo.
		if (player.isSpectator() || ACTIVE_CAPTURE.contains(player.getUUID())) {
			return;
		}

		ServerLevel level = player.level();
		boolean keepInventory = level.getGameRules().get(GameRules.KEEP_INVENTORY);
		Vec3 spawnPos = chooseEchoSpawn(player);
		SoulEchoEntity echo = new SoulEchoEntity(NSEContent.SOUL_ECHO, level);
		echo.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
		echo.setHome(BlockPos.containing(spawnPos));
		echo.setOwnerProfile(player.getGameProfile());
		// With keepInventory the echo is visual only and receives no items, experience or
		// saturation.
		echo.setVisualOnly(keepInventory);

		if (!keepInventory) {
			Inventory inventory = player.getInventory();
			for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
				ItemStack stack = inventory.getItem(slot);
				// Stacks with the PREVENT_EQUIPMENT_DROP effect are skipped; each stored copy
				// keeps its original slot index.
				if (!stack.isEmpty() && !EnchantmentHelper.has(stack, EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP)) {
					echo.addStoredStack(slot, stack.copy());
				}
			}
			int exactXp = exactExperiencePoints(
				player.experienceLevel,
				player.experienceProgress,
				player.getXpNeededForNextLevel()
			);
			// Vanilla's death drop: level * 7 points, capped at 100.
			int vanillaRecovery = Math.min(player.experienceLevel * 7, 100);
			// Both totals go to the echo, e.g. level 20 gives a vanilla recovery of min(140, 100)
			// = 100.
			echo.setStoredExperience(exactXp, vanillaRecovery);
			echo.setStoredSaturation(player.getFoodData().getSaturationLevel());
		}

		// The inventory is cleared only if the echo actually entered the world, so a failed spawn
		// leaves the player's items in place.
		if (level.addFreshEntity(echo) && !keepInventory) {
			ACTIVE_CAPTURE.add(player.getUUID());
			player.getInventory().clearContent();
		}
	}

	public static void finishDeath(ServerPlayer player) {
		ACTIVE_CAPTURE.remove(player.getUUID());
	}

	public static void forgetPlayer(UUID player) {
		LAST_SAFE_SPOT.remove(player);
		ACTIVE_CAPTURE.remove(player);
	}

	public static void clearSession() {
		LAST_SAFE_SPOT.clear();
		ACTIVE_CAPTURE.clear();
	}

	public static boolean isCapturing(ServerPlayer player) {
		return ACTIVE_CAPTURE.contains(player.getUUID());
	}

	/**
	 * Tries, in order: the death position, a search around it, the remembered safe spot, then a
	 * clamped copy of the death position.
	 */
	private static Vec3 chooseEchoSpawn(ServerPlayer player) {
		ServerLevel level = player.level();
		Vec3 current = player.position();
		if (isSafeStandingSpot(level, player.blockPosition())) {
			return current;
		}

		BlockPos origin = player.blockPosition();
		// Skips the search when the player has fallen below the world's minimum height.
		if (player.getY() >= level.getMinY()) {
			// Rings grow outward from radius 0 to 5, and each ring is tried at every vertical
			// offset before the next ring, so nearer columns win.
			for (int radius = 0; radius <= 5; radius++) {
				for (int dy = 0; dy <= 6; dy++) {
					// Vertical offsets in the order 0, +1, -1, +2, -2, +3, -3.
					int offsetY = ((dy + 1) / 2) * (dy % 2 == 0 ? -1 : 1);
					for (int dx = -radius; dx <= radius; dx++) {
						for (int dz = -radius; dz <= radius; dz++) {
							// Keeps only cells on the ring's edge; radius 0 leaves just the
							// origin.
							if (Math.max(Math.abs(dx), Math.abs(dz)) != radius) {
								continue;
							}
							BlockPos candidate = origin.offset(dx, offsetY, dz);
							if (isSafeStandingSpot(level, candidate)) {
								// Centres the echo on the block horizontally with its feet on the
								// block's bottom.
								return new Vec3(candidate.getX() + 0.5, candidate.getY(), candidate.getZ() + 0.5);
							}
						}
					}
				}
			}
		}

		SafeSpot remembered = LAST_SAFE_SPOT.get(player.getUUID());
		if (remembered != null && remembered.dimension.equals(level.dimension())) {
			return remembered.position;
		}

		// Last resort keeps x and z and lifts y, e.g. a death at y -80 in a world with minimum -64
		// gives -63.
		return new Vec3(current.x, Math.max(current.y, level.getMinY() + 1.0), current.z);
	}

	public static boolean isSafeStandingSpot(ServerLevel level, BlockPos feet) {
		// Unloaded chunks count as unsafe; the feet must be at least one block above the minimum
		// so the floor lies inside the world.
		if (!level.getChunkSource().hasChunk(feet.getX() >> 4, feet.getZ() >> 4) || feet.getY() < level.getMinY() + 1) {
			return false;
		}
		BlockState floor = level.getBlockState(feet.below());
		if (!floor.isFaceSturdy(level, feet.below(), Direction.UP)) {
			return false;
		}
		// Floor, feet and head blocks must all be free of fluid and of the listed hazard blocks.
		for (BlockPos p : new BlockPos[] { feet.below(), feet, feet.above() }) {
			BlockState block = level.getBlockState(p);
			if (!level.getFluidState(p).isEmpty()
				|| block.is(Blocks.FIRE)
				|| block.is(Blocks.SOUL_FIRE)
				|| block.is(Blocks.CACTUS)
				|| block.is(Blocks.MAGMA_BLOCK)
				|| block.is(Blocks.CAMPFIRE)
				|| block.is(Blocks.SOUL_CAMPFIRE)) {
				return false;
			}
		}
		// The box is centred in the block and is as wide and tall as the echo entity.
		return level.noCollision(new AABB(
			feet.getX() + 0.2,
			feet.getY(),
			feet.getZ() + 0.2,
			feet.getX() + 0.8,
			feet.getY() + 1.8,
			feet.getZ() + 0.8
		));
	}

	/**
	 * Converts a level plus progress into total points, e.g. level 5 gives 25 + 30 = 55, level 20
	 * gives 1000 - 810 + 360 = 550, level 40 gives 7200 - 6500 + 2220 = 2920.
	 */
	private static int exactExperiencePoints(int level, float progress, int pointsToNextLevel) {
		long base;
		if (level <= 16) {
			base = (long) level * level + 6L * level;
		} else if (level <= 31) {
			base = Math.round(2.5 * level * level - 40.5 * level + 360.0);
		} else {
			base = Math.round(4.5 * level * level - 162.5 * level + 2220.0);
		}
		// Adds the partial level, e.g. progress 0.5 with 17 needed rounds 8.5 to 9, so level 5
		// totals 64; the sum is clamped to 0 through Integer.MAX_VALUE.
		long intoLevel = Math.round(progress * pointsToNextLevel);
		return (int)Math.min(Integer.MAX_VALUE, Math.max(0L, base + intoLevel));
	}

	private record SafeSpot(ResourceKey<Level> dimension, Vec3 position) {
	}
}
