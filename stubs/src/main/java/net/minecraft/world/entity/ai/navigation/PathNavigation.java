// Stand-in for Minecraft.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.phys.*;

public class PathNavigation {
    private final Mob mob;
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) { this.mob = mob; }

    /**
     * Keeps the target without path finding and walks straight at it, unlike Minecraft, which
     * builds a path.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        Vec3 to = new Vec3(x, y, z);
        if (to.distanceTo(mob.position()) > mob.getAttributeValue(Attributes.FOLLOW_RANGE)) {
            return false;
        }
        this.target = to;
        this.speedModifier = speed;
        return true;
    }

    public void setSpeedModifier(double speedModifier) { this.speedModifier = speedModifier; }

    public void stop() {
        target = null;
        mob.setSpeed(0.0F);
    }

    public void tick() {
        if (target == null) {
            return;
        }
        double dx = target.x - mob.getX();
        double dz = target.z - mob.getZ();
        if (dx * dx + dz * dz < 0.25) {
            mob.setPos(target.x, target.y, target.z);
            stop();
            return;
        }
        mob.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
        mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
    }
}
