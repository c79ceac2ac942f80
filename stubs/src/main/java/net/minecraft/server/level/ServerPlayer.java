// Stand-in for Minecraft.
package net.minecraft.server.level;

import com.mojang.authlib.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.network.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.gamerules.*;

public class ServerPlayer extends Player {
    public final ServerGamePacketListenerImpl connection = new ServerGamePacketListenerImpl(this);

    public ServerPlayer(ServerLevel level, GameProfile gameProfile) { super(level, gameProfile); }
    @Override public ServerLevel level() { return (ServerLevel) super.level(); }
    public void sendOverlayMessage(Component message) { connection.send(message); }
    @Override public void tick() { super.tick(); }
    /**
     * Only drops loot; the game's death also broadcasts a message and updates stats.
     */
    @Override public void die(DamageSource source) { this.dropAllDeathLoot(this.level(), source); }

    @Override
    protected int getBaseExperienceReward(ServerLevel level) {
        return level.getGameRules().get(GameRules.KEEP_INVENTORY) ? 0 : Math.min(this.experienceLevel * 7, 100);
    }
}
