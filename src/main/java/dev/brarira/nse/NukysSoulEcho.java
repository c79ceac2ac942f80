/*
 * Common entry point that registers the mod's content and then hooks server events. When a player
 * disconnects, their UUID goes to EchoDeathManager.forgetPlayer, and EchoDeathManager.clearSession
 * runs once the server has stopped.
 */
package dev.brarira.nse;

import dev.brarira.nse.init.NSEContent;
import dev.brarira.nse.logic.EchoDeathManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class NukysSoulEcho implements ModInitializer {
    public static final String MOD_ID = "nukys_soul_echo";
    public static final Logger LOGGER = LoggerFactory.getLogger("Nuky's Soul Echo");

    @Override
    public void onInitialize() {
        NSEContent.bootstrap();
        // Runs on every disconnect and passes the player's UUID rather than the player object.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                EchoDeathManager.forgetPlayer(handler.player.getUUID()));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> EchoDeathManager.clearSession());
        LOGGER.info("Nuky's Soul Echo initialized for Minecraft 26.2.");
    }
}
