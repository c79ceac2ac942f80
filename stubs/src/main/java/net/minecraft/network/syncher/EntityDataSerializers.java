// Stand-in for Minecraft.
package net.minecraft.network.syncher;

import net.minecraft.core.*;
import net.minecraft.world.item.component.*;

public final class EntityDataSerializers {
    /**
     * Plain classes here, not the game's serializer objects.
     */
    public static final Class<Boolean> BOOLEAN = Boolean.class;
    public static final Class<Integer> INT = Integer.class;
    public static final Class<BlockPos> BLOCK_POS = BlockPos.class;
    public static final Class<ResolvableProfile> RESOLVABLE_PROFILE = ResolvableProfile.class;
}
