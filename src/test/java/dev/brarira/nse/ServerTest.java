package dev.brarira.nse;

import static dev.brarira.nse.TestWorld.saved;
import static org.junit.jupiter.api.Assertions.*;

import dev.brarira.ndi.NDIConfig;
import dev.brarira.nse.entity.SoulEchoEntity;
import dev.brarira.nse.init.NSEContent;

import java.util.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.EnchantmentEffectComponents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;

import org.junit.jupiter.api.Test;

class ServerTest {
    final TestWorld world = new TestWorld();

    /** Diamonds in slot 0, bread in slot 3, a cursed sword in slot 7; level 5 and a half, saturation 5. */
    ServerPlayer dyingPlayer() {
        ServerPlayer player = world.player();
        Inventory inventory = player.getInventory();
        inventory.setItem(0, new ItemStack(Items.DIAMOND, 5));
        inventory.setItem(3, new ItemStack(Items.BREAD, 2));
        ItemStack cursed = new ItemStack(Items.IRON_SWORD, 1);
        cursed.enchantmentEffects.add(EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP);
        inventory.setItem(7, cursed);
        player.experienceLevel = 5;
        player.experienceProgress = 0.5F;
        return player;
    }

    static boolean heard(ServerPlayer player, Object sound) {
        return player.connection.sent.stream().anyMatch(sent -> sent instanceof ClientboundSoundPacket packet
                && (packet.sound().equals(sound) || packet.sound().value().equals(sound)));
    }

    @Test
    void modStartRegistersContent() {
        assertSame(NSEContent.GROUND_MIST, BuiltInRegistries.PARTICLE_TYPE.getValue(NSEContent.id("ground_mist")));
        assertSame(NSEContent.SOUL_ECHO, BuiltInRegistries.ENTITY_TYPE.getValue(NSEContent.id("soul_echo")));
        assertSame(NSEContent.SOUL_OFFERING, BuiltInRegistries.ITEM.getValue(NSEContent.id("soul_offering")));
        assertInstanceOf(SoulEchoEntity.class, NSEContent.SOUL_ECHO.create(world.level));
        assertEquals(16, new ItemStack(NSEContent.SOUL_OFFERING, 1).getMaxStackSize());
        List<Item> tools = CreativeModeTabs.contents(CreativeModeTabs.TOOLS_AND_UTILITIES);
        assertEquals(tools.indexOf(Items.MUSIC_DISC_13) - 1, tools.indexOf(NSEContent.SOUL_OFFERING));
    }

    @Test
    void deathLeavesEchoHoldingInventory() {
        ServerPlayer player = dyingPlayer();
        player.kill(world.level);
        Map<String, Object> echo = saved(world.echo());
        assertEquals(List.of(0, 3), ((List<?>) echo.get("StoredItems")).stream().map(entry -> ((Map<?, ?>) entry).get("Slot")).toList());
        assertEquals(List.of(64, 35, 5.0F, false), List.of(echo.get("ExactExperience"), echo.get("VanillaExperience"), echo.get("StoredSaturation"), echo.get("VisualOnly")));
        assertEquals(new BlockPos(0, 0, 0), echo.get("EchoHome"));
        assertTrue(player.getInventory().getNonEquipmentItems().stream().allMatch(ItemStack::isEmpty));
        assertEquals(List.of(), world.all(ItemEntity.class));
        assertEquals(List.of(), world.all(ExperienceOrb.class));
    }

    @Test
    void keepInventoryLeavesVisualEcho() {
        world.level.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        ServerPlayer player = dyingPlayer();
        player.kill(world.level);
        assertTrue(world.echo().isVisualOnly());
        assertEquals(5, player.getInventory().getItem(0).getCount());
        assertEquals(5, player.experienceLevel);
    }

    @Test
    void exactExperienceInEachBandAndOneCapturePerDeath() {
        int[][] levels = {{10, 160, 70}, {20, 550, 100}, {40, 2920, 100}};
        for (int[] band : levels) {
            TestWorld fresh = new TestWorld();
            boolean[] again = {true};
            ServerPlayer player = new ServerPlayer(fresh.level, new com.mojang.authlib.GameProfile(UUID.randomUUID(), "p")) {
                @Override
                protected void dropEquipment(net.minecraft.server.level.ServerLevel level) {
                    if (again[0]) {
                        again[0] = false;
                        die(new DamageSource());
                    }
                }
            };
            TestWorld.SERVER.getPlayerList().placeNewPlayer(player);
            player.setPos(0.5, 0, 0.5);
            player.experienceLevel = band[0];
            player.kill(fresh.level);
            Map<String, Object> echo = saved(fresh.echo());
            assertEquals(List.of(band[1], band[2]), List.of(echo.get("ExactExperience"), echo.get("VanillaExperience")));
        }
    }

    @Test
    void unsafeDeathPicksSafeSpot() {
        ServerPlayer inLava = world.player();
        world.level.setBlockAndUpdate(new BlockPos(0, 0, 0), Blocks.LAVA.defaultBlockState());
        inLava.kill(world.level);
        assertEquals(List.of(-0.5, 0.0, -0.5), List.of(world.echo().getX(), world.echo().getY(), world.echo().getZ()));
        world.echo().discard();

        ServerPlayer wanderer = world.player(UUID.randomUUID(), 3.5, 0, 3.5);
        world.tick(10);
        wanderer.setPos(100.5, 0, 100.5);
        wanderer.kill(world.level);
        assertEquals(new BlockPos(3, 0, 3), world.echo().blockPosition());
        world.echo().discard();

        world.player(UUID.randomUUID(), 100.5, -100, 100.5).kill(world.level);
        assertEquals(world.level.getMinY() + 1.0, world.echo().getY());
    }

    @Test
    void disconnectAndStopForgetSafeSpots() {
        for (boolean stop : new boolean[] {false, true}) {
            UUID id = UUID.randomUUID();
            ServerPlayer player = world.player(id, 3.5, 0, 3.5);
            world.tick(10);
            if (stop) {
                TestWorld.SERVER.stopServer();
            } else {
                TestWorld.SERVER.getPlayerList().remove(player);
            }
            world.player(id, 100.5, -100, 100.5).kill(world.level);
            assertEquals(world.level.getMinY() + 1.0, world.echo().getY());
            world.echo().discard();
            world.tick(1);
        }
    }

    @Test
    void echoWandersNearHome() {
        world.player().kill(world.level);
        SoulEchoEntity echo = world.echo();
        Set<BlockPos> visited = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            world.tick(1);
            assertTrue(Math.abs(echo.getX() - 0.5) <= 5 && Math.abs(echo.getZ() - 0.5) <= 5);
            visited.add(echo.blockPosition());
        }
        assertTrue(visited.size() > 1);
        echo.setPos(8.5, 0, 0.5);
        world.tick(1);
        assertEquals(new BlockPos(0, 0, 0), echo.blockPosition());
        world.level.setBlockAndUpdate(new BlockPos(2, 0, 0), Blocks.LAVA.defaultBlockState());
        echo.setPos(2.5, 0, 0.5);
        world.tick(1);
        assertEquals(new BlockPos(0, 0, 0), echo.blockPosition());
    }

    @Test
    void visualEchoDissolvesOnceOwnerIsNear() {
        world.level.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        ServerPlayer owner = world.player();
        owner.kill(world.level);
        owner.setPos(20.5, 0, 0.5);
        world.tick(30);
        assertEquals(0, world.echo().getDissolveTicks());
        owner.setPos(2.5, 0, 0.5);
        world.tick(15);
        assertEquals(15, world.echo().getDissolveTicks());
        world.tick(1);
        assertNull(world.echo());
    }

    @Test
    void offeringFromOwnerIsTaken() {
        ServerPlayer owner = world.player();
        owner.kill(world.level);
        ItemEntity fromOther = world.player(UUID.randomUUID(), 1.5, 0, 0.5).drop(new ItemStack(NSEContent.SOUL_OFFERING, 3), false);
        world.level.addFreshEntity(new ItemEntity(world.level, 0.5, 0.5, 1.5, new ItemStack(NSEContent.SOUL_OFFERING, 3)));
        world.tick(20);
        assertFalse(world.echo().isOffered());
        assertEquals(3, fromOther.getItem().getCount());
        ItemEntity fromOwner = owner.drop(new ItemStack(NSEContent.SOUL_OFFERING, 3), false);
        world.tick(10);
        assertTrue(world.echo().isOffered());
        assertEquals(2, fromOwner.getItem().getCount());
        assertTrue(heard(owner, SoundEvents.NOTE_BLOCK_CHIME));
    }

    @Test
    void ownerReclaimsWithEmptyHand() {
        for (boolean offered : new boolean[] {false, true}) {
            TestWorld fresh = new TestWorld();
            ServerPlayer owner = fresh.player();
            owner.getInventory().setItem(1, new ItemStack(Items.BREAD, 2));
            owner.getFoodData().setSaturation(12);
            owner.experienceLevel = 5;
            owner.experienceProgress = 0.5F;
            owner.kill(fresh.level);
            if (offered) {
                owner.drop(new ItemStack(NSEContent.SOUL_OFFERING, 1), false);
                fresh.tick(10);
            }
            SoulEchoEntity echo = fresh.echo();
            ServerPlayer other = fresh.player();
            assertEquals(InteractionResult.PASS, other.interactOn(echo, InteractionHand.MAIN_HAND));
            assertEquals(InteractionResult.PASS, owner.interactOn(echo, InteractionHand.OFF_HAND));
            owner.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 1));
            assertEquals(InteractionResult.PASS, owner.interactOn(echo, InteractionHand.MAIN_HAND));
            owner.getInventory().setItem(0, ItemStack.EMPTY);
            owner.getInventory().setItem(1, new ItemStack(Items.BREAD, 63));
            owner.getFoodData().setFoodLevel(14);
            owner.getFoodData().setSaturation(5);

            assertEquals(InteractionResult.SUCCESS_SERVER, owner.interactOn(echo, InteractionHand.MAIN_HAND));
            assertEquals(List.of(64, 1), List.of(owner.getInventory().getItem(1).getCount(), owner.getInventory().getItem(0).getCount()));
            assertEquals(offered ? 64 : 35, owner.totalExperience);
            assertEquals(14.0F, owner.getFoodData().getSaturationLevel());
            assertTrue(heard(owner, SoundEvents.WARDEN_HEARTBEAT));
            assertTrue(echo.isRemoved());
        }
    }

    @Test
    void echoExpiresAfterNdiLifetime() {
        try {
            NDIConfig.despawnSeconds = 2;
            ServerPlayer owner = dyingPlayer();
            owner.kill(world.level);
            world.player(UUID.randomUUID(), 3.5, 0, 0.5).kill(world.level);
            world.tick(39);
            assertEquals(2, world.all(SoulEchoEntity.class).size());
            world.tick(1);
            assertEquals(0, world.all(SoulEchoEntity.class).size());
            assertEquals(List.of("A part of your soul has faded away."), owner.connection.sent.stream()
                    .filter(Component.class::isInstance).map(sent -> ((Component) sent).getString()).toList());
            assertTrue(heard(owner, SoundEvents.SOUL_ESCAPE));
            NDIConfig.despawnSeconds = 0;
            world.player().kill(world.level);
            world.tick(200);
            assertNotNull(world.echo());
        } finally {
            NDIConfig.despawnSeconds = 300;
        }
    }

    @Test
    void echoSavesAndLoads() {
        dyingPlayer().kill(world.level);
        world.tick(5);
        Map<String, Object> saved = saved(world.echo());
        SoulEchoEntity copy = new SoulEchoEntity(NSEContent.SOUL_ECHO, world.level);
        copy.load(new ValueInput(saved));
        assertEquals(saved, saved(copy));

        saved.put("LoadedAgeTicks", -5);
        List<Object> items = new ArrayList<>((List<?>) saved.get("StoredItems"));
        items.add(Map.of("Stack", new ItemStack(Items.DIAMOND, 1)));
        saved.put("StoredItems", items);
        copy.load(new ValueInput(saved));
        assertEquals(0, saved(copy).get("LoadedAgeTicks"));
        assertEquals(2, ((List<?>) saved(copy).get("StoredItems")).size());
    }

    @Test
    void echoCannotBeHurtPushedLeashedOrRidden() {
        world.player().kill(world.level);
        SoulEchoEntity echo = world.echo();
        assertFalse(echo.hurtServer(world.level, new DamageSource(), 100.0F));
        echo.push(1.0, 0.0, 0.0);
        assertEquals(0.0, echo.getDeltaMovement().x);
        assertFalse(echo.canBeLeashed() || echo.startRiding(world.player()) || echo.canUsePortal(true));
        assertTrue(echo.isAlive() && echo.fireImmune() && !echo.isPushedByFluid());
    }
}
