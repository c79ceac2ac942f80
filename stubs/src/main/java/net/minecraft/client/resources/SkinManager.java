// Stand-in for Minecraft.
package net.minecraft.client.resources;

import com.mojang.authlib.*;
import java.util.function.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.player.*;

public class SkinManager {
    /**
     * Makes up the skin from the profile id, where the game fetches it.
     */
    public Supplier<PlayerSkin> createLookup(GameProfile profile, boolean requireSecure) {
        PlayerSkin skin = new PlayerSkin(new PlayerSkin.Texture(Identifier.withDefaultNamespace("skins/" + profile.id())),
                (profile.id().hashCode() & 1) == 0 ? PlayerModelType.WIDE : PlayerModelType.SLIM);
        return () -> skin;
    }
}
