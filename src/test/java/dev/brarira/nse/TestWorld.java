/*
 * Base for the server and client tests: each instance builds a fresh level, and its helpers add
 * players, tick the level, collect entities in a wide box, find the single echo and turn an
 * entity's saved data into a map.
 */
package dev.brarira.nse;

import com.mojang.authlib.*;
import dev.brarira.nse.entity.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.storage.*;
import net.minecraft.world.phys.*;

/** A stone floor at y = -1 from -12 to 12, on the one server that boots the mod. */
abstract class TestWorld {
    /**
     * Static, so every test and both subclasses share one server and its player list.
     */
    static final MinecraftServer SERVER = new MinecraftServer();
    /**
     * JUnit makes a new instance for each test method, so each test gets a new level on the shared
     * server.
     */
    final ServerLevel level = new ServerLevel(SERVER, Level.OVERWORLD);

    TestWorld() {
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                level.setBlockAndUpdate(new BlockPos(x, -1, z), Blocks.STONE.defaultBlockState());
            }
        }
    }

    ServerPlayer player(UUID id, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, new GameProfile(id, "player"));
        player.setPos(x, y, z);
        SERVER.getPlayerList().placeNewPlayer(player);
        return player;
    }

    ServerPlayer player() {
        return player(UUID.randomUUID(), 0.5, 0, 0.5);
    }

    void tick(int times) {
        for (int i = 0; i < times; i++) {
            level.tick();
        }
    }

    <T extends Entity> List<T> all(Class<T> type) {
        // The ±1000 box covers every position the tests use, including the deaths at x 100.5 and y
        // −100.
        return level.getEntitiesOfClass(type, new AABB(-1e3, -1e3, -1e3, 1e3, 1e3, 1e3), entity -> true);
    }

    SoulEchoEntity echo() {
        List<SoulEchoEntity> echoes = all(SoulEchoEntity.class);
        // Null both when there is none and when there are several, so a leftover echo makes the
        // next lookup fail.
        return echoes.size() == 1 ? echoes.get(0) : null;
    }

    static Map<String, Object> saved(Entity entity) {
        ValueOutput output = new ValueOutput();
        entity.saveWithoutId(output);
        return output.map;
    }
}
