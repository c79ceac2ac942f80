// Stand-in for Fabric Loader: reads every fabric.mod.json on the class path and starts the mods' entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import net.fabricmc.api.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final List<JsonObject> mods = new ArrayList<>();
    private boolean started;

    private FabricLoader() {
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static FabricLoader getInstance() { return INSTANCE; }
    /**
     * Only ids from fabric.mod.json files count here; the real loader also reports built-in ids
     * such as minecraft and java.
     */
    public boolean isModLoaded(String id) { return mods.stream().anyMatch(mod -> id.equals(mod.get("id").getAsString())); }

    public List<String> values(String key) {
        List<String> values = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject holder = key.equals("mixins") ? mod : mod.getAsJsonObject("entrypoints");
            if (holder != null && holder.has(key)) {
                holder.getAsJsonArray(key).forEach(value -> values.add(value.getAsString()));
            }
        }
        return values;
    }

    public synchronized void startMods() {
        if (started) {
            return;
        }
        started = true;
        try {
            for (String name : values("main")) {
                ((ModInitializer) Class.forName(name).getConstructor().newInstance()).onInitialize();
            }
            // Client entrypoints always run, after main ones; Fabric Loader runs them only on a
            // physical client.
            for (String name : values("client")) {
                ((ClientModInitializer) Class.forName(name).getConstructor().newInstance()).onInitializeClient();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
