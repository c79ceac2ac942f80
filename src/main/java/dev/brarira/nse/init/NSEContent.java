/*
 * Registers the mod's particle type, soul echo entity type and offering item into the built-in
 * registries as static fields, so all three are registered, in declaration order, the first time
 * this class is loaded. bootstrap() then attaches default attributes to the entity type and places
 * the item in a creative tab, and relies on those fields already existing.
 */
package dev.brarira.nse.init;

import dev.brarira.nse.NukysSoulEcho;
import dev.brarira.nse.entity.SoulEchoEntity;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class NSEContent {
	public static final SimpleParticleType GROUND_MIST = Registry.register(
		BuiltInRegistries.PARTICLE_TYPE,
		id("ground_mist"),
		FabricParticleTypes.simple()
	);

	/**
	 * The same key is given to both the builder and the registry call so the built type and its
	 * registry entry agree.
	 */
	public static final Identifier SOUL_ECHO_ID = id("soul_echo");
	public static final ResourceKey<EntityType<?>> SOUL_ECHO_KEY = ResourceKey.create(
		Registries.ENTITY_TYPE,
		SOUL_ECHO_ID
	);
	public static final EntityType<SoulEchoEntity> SOUL_ECHO = Registry.register(
		BuiltInRegistries.ENTITY_TYPE,
		SOUL_ECHO_KEY,
		EntityType.Builder.<SoulEchoEntity>of(SoulEchoEntity::new, MobCategory.MISC)
			.sized(0.6F, 1.8F)
			.eyeHeight(1.62F)
			.clientTrackingRange(10)
			.updateInterval(2)
			.noLootTable()
			.build(SOUL_ECHO_KEY)
	);

	public static final Identifier SOUL_OFFERING_ID = id("soul_offering");
	public static final ResourceKey<Item> SOUL_OFFERING_KEY = ResourceKey.create(
		Registries.ITEM,
		SOUL_OFFERING_ID
	);
	/**
	 * The properties carry the same key used for registration; stacks hold at most 16.
	 */
	public static final Item SOUL_OFFERING = Registry.register(
		BuiltInRegistries.ITEM,
		SOUL_OFFERING_KEY,
		new Item(new Item.Properties().setId(SOUL_OFFERING_KEY).stacksTo(16))
	);

	private NSEContent() {
	}

	public static void bootstrap() {
		// Ties the attribute set from SoulEchoEntity.createAttributes to the echo type, which this
		// class's static fields must have registered first.
		FabricDefaultAttributeRegistry.register(SOUL_ECHO, SoulEchoEntity.createAttributes());
		// Inserts the offering directly before music disc 13 in the tools and utilities tab.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
			.register(output -> output.insertBefore(Items.MUSIC_DISC_13, SOUL_OFFERING));
	}

	/**
	 * Prefixes a path with the mod id namespace, so id("soul_echo") becomes the soul_echo
	 * identifier under NukysSoulEcho.MOD_ID.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(NukysSoulEcho.MOD_ID, path);
	}
}
