// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public abstract class LivingEntity extends Entity {
    public float yHeadRot;
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private float health;
    private float speed;
    private float zza;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = DefaultAttributes.SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No default attributes");
        }
        supplier.values().forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(value)));
        this.health = (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return new AttributeSupplier.Builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.7).add(Attributes.KNOCKBACK_RESISTANCE, 0.0);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }
    @Override public boolean isAlive() { return super.isAlive() && health > 0.0F; }

    /**
     * Damage comes straight off health here, with no armour, resistance or post-hit
     * invulnerability time as in Minecraft's hurtServer.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerable() || !isAlive()) {
            return false;
        }
        health -= amount;
        if (health <= 0.0F) {
            die(source);
        }
        return true;
    }

    public void kill(ServerLevel level) { hurtServer(level, new DamageSource(), Float.MAX_VALUE); }
    public void die(DamageSource source) { dropAllDeathLoot((ServerLevel) level(), source); }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        dropEquipment(level);
        int experience = getBaseExperienceReward(level);
        if (experience > 0) {
            level.addFreshEntity(new ExperienceOrb(level, getX(), getY(), getZ(), experience));
        }
    }

    protected void dropEquipment(ServerLevel level) {
    }

    protected int getBaseExperienceReward(ServerLevel level) { return 0; }
    public ItemStack getMainHandItem() { return ItemStack.EMPTY; }
    public void setSpeed(float speed) { this.speed = speed; }
    public void setZza(float zza) { this.zza = zza; }
    protected void doPush(Entity entity) {
    }

    @Override
    public void tick() {
        super.tick();
        // The entity moves straight along its yaw at speed times zza, with no gravity or block
        // collision, unlike Minecraft's physics-based movement.
        double step = speed * Math.min(1.0F, Math.abs(zza));
        if (step > 0.0) {
            double angle = Math.toRadians(getYRot());
            setPos(getX() - Math.sin(angle) * step, getY(), getZ() + Math.cos(angle) * step);
        }
    }
}
