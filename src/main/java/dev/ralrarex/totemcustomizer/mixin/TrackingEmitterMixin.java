package dev.ralrarex.totemcustomizer.mixin;

import dev.ralrarex.totemcustomizer.TotemCustomizerConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.TrackingEmitter;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Totem particle emitter: lifetime, particle count, vertical offset and particle speed.
 * The particle-type check makes this a no-op for every emitter except the totem one.
 */
@Mixin(TrackingEmitter.class)
public class TrackingEmitterMixin {

    /**
     * Shadow names must match the vanilla fields.
     */
    @Shadow @Final private ParticleOptions particleType;
    @Shadow @Final private Entity entity;
    // final in vanilla, so @Mutable is needed to reassign it
    @Shadow @Final @Mutable private int lifeTime;

    /** Replace the emitter lifetime with the configured one for totem emitters. */
    @Inject(
            method = "<init>(Lnet/minecraft/client/multiplayer/ClientLevel;"
                    + "Lnet/minecraft/world/entity/Entity;"
                    + "Lnet/minecraft/core/particles/ParticleOptions;ILnet/minecraft/world/phys/Vec3;)V",
            at = @At("TAIL"))
    private void ralrarex$lifetime(CallbackInfo ci) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // At TAIL, vanilla has already assigned particleType and lifeTime, so this overwrite wins.
        if (cfg.enabled && this.particleType == ParticleTypes.TOTEM_OF_UNDYING) {
            this.lifeTime = cfg.emitterLifetime;
        }
    }

    /** The particle loop bound: vanilla 16 per tick, scaled by particleMultiplier%.
     * particlesEnabled=false or a hidden own player zeroes it. */
    @ModifyConstant(
            method = "tick",
            constant = @Constant(intValue = 16))
    private int ralrarex$particleCount(int orig) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // Other emitter types keep the vanilla 16.
        if (!cfg.enabled || this.particleType != ParticleTypes.TOTEM_OF_UNDYING) return orig;
        // Global kill switch
        if (!cfg.particlesEnabled) return 0;
        // Own-particle gate: hide the local player's particles when showOwnParticles is off.
        if (!cfg.showOwnParticles) {
            Minecraft mc = Minecraft.getInstance();
            // Identity check against the local player, so other players' totem particles still
            // show.
            if (mc != null && this.entity == mc.player) return 0;
        }
        // At 150%, 16 * 1.5 = 24. At 3%, 0.48 rounds to 0. The max keeps a negative percentage
        // from producing a negative loop bound.
        return Math.max(0, Math.round(orig * cfg.particleMultiplier / 100f));
    }

    /** Apply the vertical offset and the speed scale to each spawned totem particle. */
    @Redirect(
            method = "tick",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/client/multiplayer/ClientLevel;addParticle(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V"))
    private void ralrarex$spawn(ClientLevel level, ParticleOptions option,
                             double x, double y, double z, double dx, double dy, double dz) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // The redirect replaces every addParticle in tick, including for non-totem emitters, so
        // those emitters pass through unchanged.
        if (cfg.enabled && this.particleType == ParticleTypes.TOTEM_OF_UNDYING) {
            // vertical offset: +y by verticalOffset/10 blocks
            y += cfg.verticalOffset / 10.0;
            // particle speed: scale the velocity by particleSpeed%
            double s = cfg.particleSpeed / 100.0;
            // At 50%, each velocity component is halved. At 0%, particles spawn motionless.
            dx *= s;
            dy *= s;
            dz *= s;
        }
        // Must always be called, or no emitter would spawn any particles.
        level.addParticle(option, x, y, z, dx, dy, dz);
    }
}
