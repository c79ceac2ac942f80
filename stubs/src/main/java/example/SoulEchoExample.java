// Example host: boots the stand-in game with the mods found on the class path and plays one death and reclaim.
package example;

import com.mojang.authlib.*;
import com.mojang.blaze3d.vertex.*;
import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.state.level.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

/**
 * Kills a player holding a sword, 12 diamonds, level 7 and saturation 4, then saves and prints the
 * first other entity found near the origin. It then drops a soul offering, runs 10 server ticks
 * and 200 client ticks, renders that entity once, uses it and prints what changed.
 */
public final class SoulEchoExample {
    @SuppressWarnings("unchecked")
    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
        for (int i = 0; i < 17 * 17; i++) {
            level.setBlockAndUpdate(new BlockPos(i / 17 - 8, -1, i % 17 - 8), Blocks.STONE.defaultBlockState());
        }
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Alex"));
        server.getPlayerList().placeNewPlayer(player);
        player.getInventory().setItem(0, new ItemStack(Items.IRON_SWORD, 1));
        player.getInventory().setItem(4, new ItemStack(Items.DIAMOND, 12));
        player.experienceLevel = 7;
        player.getFoodData().setSaturation(4);

        player.kill(level);
        List<Entity> lying = level.getEntitiesOfClass(Entity.class, new AABB(-9, -9, -9, 9, 9, 9), entity -> entity != player);
        Entity echo = lying.get(0);
        ValueOutput saved = new ValueOutput();
        echo.saveWithoutId(saved);
        System.out.println("Saved echo: " + saved.map + "\nInventory: " + player.getInventory().getNonEquipmentItems().subList(0, 9) + "\nOn the ground besides it: " + lying.subList(1, lying.size()));

        player.drop(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("nukys_soul_echo:soul_offering")), 1), false);
        for (int i = 0; i < 10; i++) {
            server.tickServer();
        }
        ClientLevel client = new ClientLevel(level);
        Entity copy = client.track(echo);
        for (int i = 0; i < 200; i++) {
            client.tick();
        }
        EntityRenderer renderer = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).get(copy.getType());
        SubmitNodeCollector drawn = new SubmitNodeCollector();
        renderer.submit(renderer.createRenderState(copy, 0.0F), new PoseStack(), drawn, new CameraRenderState());
        System.out.println("Client: " + Minecraft.getInstance().particleEngine.particles.size() + " mist particles alive, tint " + Integer.toHexString(drawn.tint));

        System.out.println("Using the echo: " + player.interactOn(echo, InteractionHand.MAIN_HAND) + "\nInventory: " + player.getInventory().getNonEquipmentItems().subList(0, 9)
                + "\nExperience points: " + player.totalExperience + ", saturation " + player.getFoodData().getSaturationLevel() + "\nSent to the player: " + player.connection.sent);
    }
}
