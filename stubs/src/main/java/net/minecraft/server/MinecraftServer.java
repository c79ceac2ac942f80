// Stand-in for Minecraft.
package net.minecraft.server;

import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.loader.api.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.*;

public class MinecraftServer {
    public final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);

    public MinecraftServer() { FabricLoader.getInstance().startMods(); }
    public PlayerList getPlayerList() { return playerList; }
    /**
     * Only ticks the levels, unlike the game's much fuller server tick.
     */
    public void tickServer() { levels.forEach(ServerLevel::tick); }
    public void stopServer() { ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(listener -> listener.onServerStopped(this)); }
}
