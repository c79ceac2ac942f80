// Stand-in for Minecraft 26.2.
package net.minecraft.server;

import java.util.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    public final List<ServerLevel> levels = new ArrayList<>();
    private final PlayerList playerList = new PlayerList(this);

    public MinecraftServer() { FabricLoader.getInstance().startMods(); }
    public PlayerList getPlayerList() { return playerList; }
    public void tickServer() { levels.forEach(ServerLevel::tick); }
    public void stopServer() { ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(listener -> listener.onServerStopped(this)); }
}
