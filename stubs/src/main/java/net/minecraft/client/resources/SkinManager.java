// Stand-in for Minecraft 26.2.
package net.minecraft.client.resources;

import com.mojang.authlib.GameProfile;
import java.util.function.Supplier;
import net.minecraft.core.ClientAsset;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.*;

public class SkinManager {
    public Supplier<PlayerSkin> createLookup(GameProfile profile, boolean requireSecure) {
        PlayerSkin skin = new PlayerSkin(new ClientAsset.Texture(Identifier.withDefaultNamespace("skins/" + profile.id())),
                (profile.id().hashCode() & 1) == 0 ? PlayerModelType.WIDE : PlayerModelType.SLIM);
        return () -> skin;
    }
}
