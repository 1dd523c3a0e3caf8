// Stand-in for Minecraft's TrackingEmitter (Minecraft is not served here): spawns particles around
// an entity every tick until its lifetime ends.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class TrackingEmitter extends Particle {

    private final Entity entity;
    private final ParticleOptions particleType;
    private final int lifeTime;
    private final Vec3 velocity;
    private int life;

    public TrackingEmitter(ClientLevel level, Entity entity, ParticleOptions particleType, int lifeTime, Vec3 velocity) {
        super(level, entity.getX(), entity.getY(), entity.getZ(), 0, 0, 0);
        this.entity = entity;
        this.particleType = particleType;
        this.lifeTime = lifeTime;
        this.velocity = velocity;
    }

    @Override
    public void tick() {
        // All 16 random points spawn a particle each tick here, whereas Minecraft's
        // TrackingEmitter skips any offset that falls outside the unit sphere, so it spawns fewer.
        for (int i = 0; i < 16; ++i) {
            double dx = random.nextDouble() * 2.0 - 1.0;
            double dy = random.nextDouble() * 2.0 - 1.0;
            double dz = random.nextDouble() * 2.0 - 1.0;
            level.addParticle(particleType, entity.getX() + dx / 4.0, entity.getY() + 1.0 + dy / 2.0, entity.getZ() + dz / 4.0,
                    dx + velocity.x(), dy + 0.2 + velocity.y(), dz + velocity.z());
        }
        if (++life >= lifeTime) {
            remove();
        }
    }
}
