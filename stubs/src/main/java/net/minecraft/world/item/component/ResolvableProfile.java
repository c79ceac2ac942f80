// Stand-in for Minecraft.
package net.minecraft.world.item.component;

import com.mojang.authlib.*;
import com.mojang.serialization.*;
import java.util.*;

public abstract class ResolvableProfile {
    public static final Codec<ResolvableProfile> CODEC = new Codec<>();
    private final GameProfile profile;

    ResolvableProfile(GameProfile profile) { this.profile = profile; }
    public static ResolvableProfile createResolved(GameProfile profile) { return new Static(profile); }
    public GameProfile partialProfile() { return profile; }
    @Override public String toString() { return profile.toString(); }

    public static final class Static extends ResolvableProfile {
        public static final Static EMPTY = new Static(new GameProfile(new UUID(0L, 0L), ""));

        Static(GameProfile profile) { super(profile); }
    }
}
