// Stand-in for Minecraft.
package net.minecraft.network.chat;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.*;

public record Component(String key) {
    public static Component translatable(String key) { return new Component(key); }

    public String getString() {
        // Looks up en_us text on each call, not the game's loaded language.
        String[] parts = key.split("\\.");
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + parts[1] + "/lang/en_us.json")) {
            JsonElement text = in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get(key);
            return text == null ? key : text.getAsString();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
