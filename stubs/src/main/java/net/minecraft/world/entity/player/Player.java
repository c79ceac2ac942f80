// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import com.mojang.authlib.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.food.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.gamerules.*;

public abstract class Player extends LivingEntity {
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final FoodData foodData = new FoodData();

    protected Player(Level level, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.id());
    }

    public GameProfile getGameProfile() { return gameProfile; }
    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }

    public int getXpNeededForNextLevel() {
        return experienceLevel >= 30 ? 112 + (experienceLevel - 30) * 9 : experienceLevel >= 15 ? 37 + (experienceLevel - 15) * 5 : 7 + experienceLevel * 2;
    }

    public void giveExperiencePoints(int points) {
        totalExperience += points;
        experienceProgress += (float) points / getXpNeededForNextLevel();
        while (experienceProgress >= 1.0F) {
            float left = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            experienceLevel++;
            experienceProgress = left / getXpNeededForNextLevel();
        }
    }

    @Override public ItemStack getMainHandItem() { return inventory.getItem(inventory.selected); }

    /**
     * throwRandomly is ignored and the item gets no motion, while Minecraft gives a dropped item a
     * random or facing-based velocity.
     */
    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.32, getZ(), stack);
        item.setThrower(this);
        level().addFreshEntity(item);
        return item;
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) { return entity.interact(this, hand); }

    @Override
    protected void dropEquipment(ServerLevel level) {
        if (!level.getGameRules().get(GameRules.KEEP_INVENTORY)) {
            inventory.dropAll();
        }
    }
}
