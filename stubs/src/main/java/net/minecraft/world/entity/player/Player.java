// Stand-in for Minecraft 26.2.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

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

    /** Drops the stack in front of the player as an item entity that remembers who threw it. */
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
