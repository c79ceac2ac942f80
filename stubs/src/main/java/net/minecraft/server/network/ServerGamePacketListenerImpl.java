// Stand-in for Minecraft.
package net.minecraft.server.network;

import java.util.*;
import net.minecraft.server.level.*;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public final List<Object> sent = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
    /**
     * Records packets instead of sending them.
     */
    public void send(Object packet) { sent.add(packet); }
}
