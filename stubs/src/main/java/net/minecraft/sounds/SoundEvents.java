// Stand-in for Minecraft 26.2.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent WARDEN_HEARTBEAT = new SoundEvent(Identifier.withDefaultNamespace("entity.warden.heartbeat"));
    public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = Holder.direct(new SoundEvent(Identifier.withDefaultNamespace("block.note_block.chime")));
    public static final Holder<SoundEvent> SOUL_ESCAPE = Holder.direct(new SoundEvent(Identifier.withDefaultNamespace("particle.soul_escape")));
}
