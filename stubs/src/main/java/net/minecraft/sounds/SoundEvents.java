// Stand-in for Minecraft.
package net.minecraft.sounds;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class SoundEvents {
    public static final SoundEvent WARDEN_HEARTBEAT = new SoundEvent(Identifier.withDefaultNamespace("entity.warden.heartbeat"));
    public static final Holder<SoundEvent> NOTE_BLOCK_CHIME = Holder.direct(new SoundEvent(Identifier.withDefaultNamespace("block.note_block.chime")));
    public static final Holder<SoundEvent> SOUL_ESCAPE = Holder.direct(new SoundEvent(Identifier.withDefaultNamespace("particle.soul_escape")));
}
