// Stand-in for Minecraft's LivingEntity (Minecraft is not served here).
package net.minecraft.world.entity;

public class LivingEntity extends Entity {

    public LivingEntity(double x, double y, double z) {
        super(x, y, z);
    }
}
