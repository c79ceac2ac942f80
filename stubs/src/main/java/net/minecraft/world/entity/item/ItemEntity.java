// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import java.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

/**
 * Keeps no age or pickup delay, both of which Minecraft's item entity ticks to despawn items and
 * to delay pickup.
 */
public class ItemEntity extends Entity {
    private ItemStack item;
    private UUID thrower;

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        super(EntityType.ITEM, level);
        setPos(x, y, z);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
    public void setItem(ItemStack item) { this.item = item; }
    public void setThrower(Entity thrower) { this.thrower = thrower.getUUID(); }
}
