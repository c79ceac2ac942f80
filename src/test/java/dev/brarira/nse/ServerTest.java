/*
 * Drives the echo's server side through whole deaths on TestWorld: a player is killed, the single
 * echo is found, and its saved data, position, sounds and messages are compared with what the
 * mixins and echo code should produce. The tests cover registration, what a death captures,
 * experience amounts, safe spots, wandering, dissolving, offerings, reclaiming, expiry, saving and
 * immunity. NDIConfig.despawnSeconds is static, so the expiry test sets it back to 300 for the
 * others.
 */
package dev.brarira.nse;

import static dev.brarira.nse.init.NSEContent.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.authlib.*;
import dev.brarira.ndi.*;
import dev.brarira.nse.entity.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.gamerules.*;
import net.minecraft.world.level.storage.*;
import org.junit.jupiter.api.*;

class ServerTest extends TestWorld {
    /**
     * Items in slots 0 and 3, a sword that must not drop in slot 7, and level 5 halfway to 6.
     */
    ServerPlayer dyingPlayer() {
        ServerPlayer player = player();
        player.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
        player.getInventory().setItem(3, new ItemStack(Items.BREAD, 2));
        ItemStack cursed = new ItemStack(Items.IRON_SWORD, 1);
        cursed.enchantmentEffects.add(EnchantmentEffectComponents.PREVENT_EQUIPMENT_DROP);
        player.getInventory().setItem(7, cursed);
        player.experienceLevel = 5;
        player.experienceProgress = 0.5F;
        return player;
    }

    /**
     * Sounds count as heard when their name appears anywhere in the packets sent to that player.
     */
    static boolean heard(ServerPlayer player, String sound) {
        return player.connection.sent.toString().contains(sound);
    }

    @Test
    void modStartRegistersContent() {
        assertEquals(List.of(GROUND_MIST, SOUL_ECHO, SOUL_OFFERING), List.of(BuiltInRegistries.PARTICLE_TYPE.getValue(id("ground_mist")),
                BuiltInRegistries.ENTITY_TYPE.getValue(id("soul_echo")), BuiltInRegistries.ITEM.getValue(id("soul_offering"))));
        assertNotNull(SOUL_ECHO.create(level));
        assertEquals(16, new ItemStack(SOUL_OFFERING, 1).getMaxStackSize());
        List<Item> tools = CreativeModeTabs.contents(CreativeModeTabs.TOOLS_AND_UTILITIES);
        // The offering sits directly before music disc 13 in the tools tab.
        assertEquals(tools.indexOf(Items.MUSIC_DISC_13) - 1, tools.indexOf(SOUL_OFFERING));
    }

    @Test
    void deathLeavesEchoHoldingInventory() {
        ServerPlayer player = dyingPlayer();
        player.kill(level);
        Map<String, Object> echo = saved(echo());
        // Only slots 0 and 3 are stored; the sword marked not to drop is missing here, from the
        // inventory and from the ground alike.
        assertEquals("[{Slot=0, Stack=5 diamond}, {Slot=3, Stack=2 bread}]", echo.get("StoredItems").toString());
        // Exact experience for level 5 is 55 points plus half of the 17 needed for level 6, 63.5,
        // rounded to 64; the vanilla amount is 5 × 7 = 35; 5.0 is the default saturation; home is
        // where the player died.
        assertEquals(List.of(64, 35, 5.0F, BlockPos.ZERO), List.of(echo.get("ExactExperience"), echo.get("VanillaExperience"), echo.get("StoredSaturation"), echo.get("EchoHome")));
        assertTrue(player.getInventory().getNonEquipmentItems().stream().allMatch(ItemStack::isEmpty));
        assertEquals(List.of(), all(ItemEntity.class));
        // No orb appears because the base experience reward was forced to 0 during the capture.
        assertEquals(List.of(), all(ExperienceOrb.class));

        level.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        echo().discard();
        player = dyingPlayer();
        player.kill(level);
        // With keepInventory the echo is made but is visual only, and the diamonds stay in the
        // inventory.
        assertTrue(echo().isVisualOnly() && player.getInventory().getItem(0).getCount() == 5);
    }

    @Test
    void exactExperienceInEachBandAndOneCapturePerDeath() {
        // Each entry is level, exact points, vanilla points: 10² + 6 × 10 = 160 and 10 × 7 = 70;
        // at 20, 2.5 × 400 − 40.5 × 20 + 360 = 550; at 40, 4.5 × 1600 − 162.5 × 40 + 2220 = 2920;
        // both higher levels cap the vanilla amount at 100.
        for (int[] band : new int[][] {{10, 160, 70}, {20, 550, 100}, {40, 2920, 100}}) {
            // Its death drops call the death path again, while the first capture is still running.
            ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "p")) {
                @Override
                protected void dropEquipment(ServerLevel level) {
                    // tickCount doubles as a one-shot flag, so the nested die runs only on the
                    // first drop.
                    if (tickCount++ == 0) {
                        die(new DamageSource());
                    }
                }
            };
            player.experienceLevel = band[0];
            player.kill(level);
            Map<String, Object> echo = saved(echo());
            // echo() is non-null only with exactly one echo, so the nested death made no second
            // echo and the amounts come from a single capture.
            assertEquals(List.of(band[1], band[2]), List.of(echo.get("ExactExperience"), echo.get("VanillaExperience")));
            echo().discard();
        }
    }

    @Test
    void unsafeDeathPicksSafeSpot() {
        level.setBlockAndUpdate(BlockPos.ZERO, Blocks.LAVA.defaultBlockState());
        player().kill(level);
        // With no tick run there is no remembered spot, so the echo is moved off the lava to (-1,
        // 0, -1).
        assertEquals(new BlockPos(-1, 0, -1), echo().blockPosition());
        echo().discard();

        ServerPlayer wanderer = player(UUID.randomUUID(), 3.5, 0, 3.5);
        tick(10);
        wanderer.setPos(100.5, 0, 100.5);
        wanderer.kill(level);
        // Ten ticks at (3.5, 0, 3.5) were remembered, and death out over the void at x 100.5 puts
        // the echo at that spot.
        assertEquals(new BlockPos(3, 0, 3), echo().blockPosition());
    }

    @Test
    void disconnectAndStopForgetSafeSpots() {
        for (boolean stop : new boolean[] {false, true}) {
            UUID id = UUID.randomUUID();
            ServerPlayer player = player(id, 3.5, 0, 3.5);
            tick(10);
            if (stop) {
                SERVER.stopServer();
            } else {
                SERVER.getPlayerList().remove(player);
            }
            player(id, 100.5, -100, 100.5).kill(level);
            // With the spot forgotten, a death at y −100 leaves the echo one block above the
            // level's minimum height.
            assertEquals(level.getMinY() + 1.0, echo().getY());
            echo().discard();
            tick(1);
        }
    }

    @Test
    void echoWandersNearHomeAndIsPutBack() {
        player().kill(level);
        SoulEchoEntity echo = echo();
        Set<BlockPos> visited = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            tick(1);
            // For 400 ticks the echo stays within 5 blocks of home on both axes.
            assertTrue(Math.abs(echo.getX() - 0.5) <= 5 && Math.abs(echo.getZ() - 0.5) <= 5);
            visited.add(echo.blockPosition());
        }
        assertTrue(visited.size() > 1);
        echo.setPos(8.5, 0, 0.5);
        tick(1);
        // Eight blocks out is beyond the wander range, so one tick puts it back home.
        assertEquals(BlockPos.ZERO, echo.blockPosition());
        level.setBlockAndUpdate(new BlockPos(2, 0, 0), Blocks.LAVA.defaultBlockState());
        echo.setPos(2.5, 0, 0.5);
        tick(1);
        // Standing on a block next to lava also sends it home, even within range.
        assertEquals(BlockPos.ZERO, echo.blockPosition());
    }

    @Test
    void visualEchoDissolvesOnceOwnerIsNear() {
        level.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        ServerPlayer owner = player();
        owner.kill(level);
        owner.setPos(20.5, 0, 0.5);
        tick(30);
        // An owner 20 blocks away does not start the dissolve.
        assertEquals(0, echo().getDissolveTicks());
        owner.setPos(2.5, 0, 0.5);
        tick(15);
        // Two blocks away, the count reaches 15 after 15 ticks, and the next tick removes the
        // echo.
        assertEquals(15, echo().getDissolveTicks());
        tick(1);
        assertNull(echo());
    }

    @Test
    void offeringFromOwnerIsTaken() {
        ServerPlayer owner = player();
        owner.kill(level);
        ItemEntity fromOther = player().drop(new ItemStack(SOUL_OFFERING, 3), false);
        level.addFreshEntity(new ItemEntity(level, 0.5, 0.5, 1.5, new ItemStack(SOUL_OFFERING, 3)));
        tick(20);
        // Offerings thrown by another player or with no thrower at all are left untouched.
        assertTrue(!echo().isOffered() && fromOther.getItem().getCount() == 3);
        ItemEntity fromOwner = owner.drop(new ItemStack(SOUL_OFFERING, 3), false);
        tick(10);
        // The owner's throw is accepted within ten ticks, takes one of the three and plays a chime
        // to the owner.
        assertTrue(echo().isOffered() && fromOwner.getItem().getCount() == 2 && heard(owner, "note_block.chime"));
    }

    @Test
    void ownerReclaimsWithEmptyHand() {
        // Without an offering the owner gets back the vanilla 35 points; with one, the exact 64.
        for (int experience : new int[] {35, 64}) {
            ServerPlayer owner = dyingPlayer();
            owner.getFoodData().setSaturation(12);
            owner.kill(level);
            if (experience == 64) {
                owner.drop(new ItemStack(SOUL_OFFERING, 1), false);
                tick(10);
            }
            SoulEchoEntity echo = echo();
            owner.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 1));
            // Another player, the off hand and a non-empty main hand all pass without reclaiming.
            assertEquals(List.of(PASS, PASS, PASS), List.of(player().interactOn(echo, MAIN_HAND), owner.interactOn(echo, OFF_HAND), owner.interactOn(echo, MAIN_HAND)));
            owner.getInventory().setItem(0, ItemStack.EMPTY);
            owner.getInventory().setItem(3, new ItemStack(Items.BREAD, 63));
            owner.getFoodData().setFoodLevel(14);
            owner.getFoodData().setSaturation(5);
            assertEquals(SUCCESS_SERVER, owner.interactOn(echo, MAIN_HAND));
            // Stored 5 diamonds go back to empty slot 0; of the 2 stored bread, one tops slot 3's
            // 63 up to 64 and the other lands in slot 1, the first empty one.
            assertEquals("[5 diamond, 1 bread, empty, 64 bread]", owner.getInventory().getNonEquipmentItems().subList(0, 4).toString());
            // Saturation ends at 14, the food level, although 5 plus the stored 12 would be 17.
            assertEquals(List.of(experience, 14.0F), List.of(owner.totalExperience, owner.getFoodData().getSaturationLevel()));
            assertTrue(heard(owner, "warden.heartbeat") && echo.isRemoved());
        }
    }

    @Test
    void echoExpiresAfterNdiLifetime() {
        NDIConfig.despawnSeconds = 2;
        ServerPlayer owner = dyingPlayer();
        owner.kill(level);
        ServerPlayer emptyHanded = player();
        emptyHanded.getFoodData().setSaturation(0);
        emptyHanded.kill(level);
        tick(39);
        assertEquals(2, all(SoulEchoEntity.class).size());
        // Two seconds is 40 ticks: both echoes are present at 39 and gone at 40.
        tick(1);
        assertEquals(List.of(), all(SoulEchoEntity.class));
        assertEquals("A part of your soul has faded away.", ((Component) owner.connection.sent.get(0)).getString());
        // Only the owner whose echo held something gets the message and sound; the echo with no
        // items and 0 saturation expires silently.
        assertTrue(heard(owner, "soul_escape") && emptyHanded.connection.sent.isEmpty());
        NDIConfig.despawnSeconds = 0;
        player().kill(level);
        // A lifetime of 0 keeps the echo through 200 ticks.
        tick(200);
        NDIConfig.despawnSeconds = 300;
        assertNotNull(echo());
    }

    @Test
    void echoSavesAndLoads() {
        dyingPlayer().kill(level);
        tick(5);
        Map<String, Object> saved = saved(echo());
        SoulEchoEntity copy = new SoulEchoEntity(SOUL_ECHO, level);
        copy.load(new ValueInput(saved));
        assertEquals(saved, saved(copy));

        saved.put("LoadedAgeTicks", -5);
        List<Object> items = new ArrayList<>((List<?>) saved.get("StoredItems"));
        items.add(Map.of("Stack", new ItemStack(Items.DIAMOND, 1)));
        saved.put("StoredItems", items);
        copy.load(new ValueInput(saved));
        // A negative saved age loads as 0, and the added entry without a Slot is not loaded, so
        // two items remain.
        assertEquals(List.of(0, 2), List.of(saved(copy).get("LoadedAgeTicks"), ((List<?>) saved(copy).get("StoredItems")).size()));
    }

    @Test
    void echoCannotBeHurtPushedLeashedOrRidden() {
        player().kill(level);
        SoulEchoEntity echo = echo();
        echo.push(1.0, 0.0, 0.0);
        // Damage is refused and a push leaves the echo's motion at 0.
        assertFalse(echo.hurtServer(level, new DamageSource(), 100.0F) || echo.getDeltaMovement().x != 0.0);
        assertFalse(echo.canBeLeashed() || echo.startRiding(player()) || echo.canUsePortal(true));
    }
}
