/*
 * Checks how the particle options reshape the totem-pop emitter: how many particles it spawns each
 * tick and for how many ticks, at what height and speed, and in what colours, size and lifetime.
 * Pops are mostly another player's, at y 64, and counts come from particles(), which leaves out
 * the emitter itself.
 */
package dev.ralrarex.totemcustomizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.particles.ParticleOptions;

import org.junit.jupiter.api.Test;

/** A player stands at y 64; emitters spawn from y 64.5 to 65.5. */
class ParticleTest extends ClientFixture {

    /**
     * Another player's pops are not the local player's own, so the own-pop switch does not hide
     * them.
     */
    final AbstractClientPlayer other = new AbstractClientPlayer(2, 64, 0);

    static int rgb(Particle p) {
        // Packs the float channels back into 0xRRGGBB; for example, a red of 1.0 gives 0xFF0000.
        return Math.round(p.rCol * 255) << 16 | Math.round(p.gCol * 255) << 8 | Math.round(p.bCol * 255);
    }

    void setEmitterOptions() {
        cfg.particleMultiplier = 200;
        cfg.emitterLifetime = 5;
        cfg.verticalOffset = 10;
        cfg.particleSpeed = 0;
    }

    @Test
    void emitterAmountLifetimeOffsetAndSpeed() {
        setEmitterOptions();
        mc.popTotem(other);
        mc.tick();
        // Multiplier 200 doubles the default 16 a tick to 32.
        assertEquals(32, particles().size());
        ticks(5);
        // 160 is five spawning ticks of 32 with no emitter left in the unfiltered list, so
        // emitterLifetime 5 ended it.
        assertEquals(160, mc.level.particles.size()); // the emitter has ended
        // Offset 10 lifts the 64.5 to 65.5 band by 1.0, to 65.5 to 66.5, and speed 0 gives
        // particles no spawn speed.
        assertTrue(particles().stream().allMatch(p -> p.spawnY >= 65.5 && p.spawnY <= 66.5 && p.spawnSpeed == 0));
    }

    @Test
    void particlesCanBeOffOrHiddenForYourOwnPopsAlone() {
        cfg.showOwnParticles = false;
        giveTotems(0, 1);
        mc.popTotem(mc.player);
        mc.popTotem(other);
        mc.tick();
        // Only the other player's pop spawns its 16, and the own pop spawns none.
        assertEquals(16, particles().size());
        cfg.particlesEnabled = false;
        mc.tick();
        // The count stays at 16, so no new particles come once particles are off.
        assertEquals(16, particles().size());
    }

    @Test
    void amountsRoundingToNoneSpawnNone() {
        cfg.particleMultiplier = 3;
        mc.popTotem(other);
        mc.tick();
        // 16 × 3 / 100 = 0.48, which rounds to no particles.
        assertEquals(0, particles().size());
    }

    @Test
    void otherEmitterTypesKeepSixteenATickTheirSpawnAndLifetime() {
        setEmitterOptions();
        mc.level.createTrackingEmitter(other, new ParticleOptions() { }, 3);
        ticks(3);
        // Three ticks of 16 with no multiplier, and 48 in the unfiltered list means this emitter,
        // with a lifetime of 3, is gone too.
        assertEquals(48, mc.level.particles.size());
        // No particle is above the 65.5 top of the default band and each keeps a speed above 0, so
        // the offset and speed options left them alone.
        assertTrue(particles().stream().allMatch(p -> p.spawnY <= 65.5 && p.spawnSpeed > 0));
    }

    @Test
    void customColoursFadeSizeAndLifetime() {
        cfg.particleMultiplier = 500;
        cfg.overrideParticleColors = true;
        cfg.particleFade = true;
        cfg.particleFadeColor = 0x0000FF;
        cfg.particleSize = 200;
        cfg.particleLifetime = 50;
        mc.popTotem(other);
        mc.tick();
        List<Particle> first = particles();
        long main = first.stream().filter(p -> rgb(p) == 0xB3B319).count();
        long accent = first.stream().filter(p -> rgb(p) == 0x26801A).count();
        // Multiplier 500 gives 5 × 16 = 80, each in one of the two override colours, with the main
        // colour the more common.
        assertEquals(80, main + accent);
        assertTrue(main > accent);
        // Size 200 doubles 0.15 to 0.3, and lifetime 50 halves the default 60 to 30.
        assertTrue(first.stream().allMatch(p -> Math.abs(p.quadSize - 0.3f) < 1e-5 && p.lifetime == 30));
        ticks(28);
        // After 28 of 30 ticks the particles are still alive and have faded almost fully to the
        // blue fade colour.
        assertTrue(first.stream().allMatch(p -> p.isAlive() && p.bCol > 0.9f && p.rCol < 0.1f));
    }

    @Test
    void particleLifetimeIsAtLeastOneTick() {
        cfg.particleLifetime = 0;
        mc.popTotem(other);
        mc.tick();
        // Lifetime 0 would give particles 0 ticks, so the lifetime is raised to 1.
        assertTrue(particles().stream().allMatch(p -> p.lifetime == 1));
    }
}
