// Stand-in for Minecraft's ClientLevel (Minecraft is not served here): keeps the live particles and
// emitters and ticks them.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.TotemParticle;
import net.minecraft.client.particle.TrackingEmitter;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class ClientLevel {

    /** Emitters included. */
    public final List<Particle> particles = new ArrayList<>();

    public void addParticle(ParticleOptions type, double x, double y, double z, double xd, double yd, double zd) {
        Particle particle = type == ParticleTypes.TOTEM_OF_UNDYING
                ? new TotemParticle(this, x, y, z, xd, yd, zd, null)
                : new Particle(this, x, y, z, xd, yd, zd);
        particle.spawnY = y;
        particle.spawnSpeed = Math.sqrt(xd * xd + yd * yd + zd * zd);
        particles.add(particle);
    }

    public void createTrackingEmitter(Entity entity, ParticleOptions type, int lifeTime) {
        particles.add(new TrackingEmitter(this, entity, type, lifeTime, Vec3.ZERO));
    }

    /** Particles spawned during the tick start ticking at the next one. */
    public void tick() {
        for (Particle particle : List.copyOf(particles)) {
            particle.tick();
        }
        particles.removeIf(particle -> !particle.isAlive());
    }
}
