/*
 * When the config is enabled, this mixin changes emitters whose particle type is
 * class_2398.field_11220. It gives them a configured lifetime, a scaled count, a raised spawn
 * height and scaled velocity. The constructor hook sets the lifetime once. Then, in method_3070,
 * the literal 16 is replaced and every method_8406 spawn call is routed through ralrarex$spawn.
 * Each hook reads TotemCustomizerConfig.get() afresh, so config changes apply on the next call.
 */
package dev.ralrarex.totemcustomizer.mixin;

import dev.ralrarex.totemcustomizer.TotemCustomizerConfig;

import net.minecraft.class_1297;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_638;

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
 * Totem particle appearance: emitter lifetime, particle count, vertical
 * offset, per-particle speed, and "show my own particles".
 *
 * Only emitters of the totem particle type are altered; all other emitters
 * keep their vanilla behaviour.
 */
@Mixin(targets = "net.minecraft.class_733")
public class EmitterParticleMixin {

    @Shadow @Final private class_2394 field_3893;
    @Shadow @Final private class_1297 field_3894;
    @Shadow @Final @Mutable private int field_3895;

    @Inject(method = "<init>(Lnet/minecraft/class_638;Lnet/minecraft/class_1297;Lnet/minecraft/class_2394;ILnet/minecraft/class_243;)V", at = @At("TAIL"))
    private void ralrarex$lifetime(CallbackInfo ci) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        if (!cfg.enabled) {
            return;
        }
        if (field_3893 == class_2398.field_11220) {
            this.field_3895 = cfg.emitterLifetime;
        }
    }

    @ModifyConstant(method = "method_3070", constant = @Constant(intValue = 16))
    private int ralrarex$particleCount(int original) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        if (!cfg.enabled) {
            return original;
        }
        // Checking the type first keeps every other emitter on the original 16, even when
        // particlesEnabled or showOwnParticles is off.
        if (field_3893 != class_2398.field_11220) {
            return original;
        }
        if (!cfg.particlesEnabled) {
            return 0;
        }
        if (!cfg.showOwnParticles) {
            class_310 client = class_310.method_1551();
            // This is a reference comparison between the emitter's entity and the client's
            // field_1724, and only that match suppresses the particles.
            if (client != null && field_3894 == client.field_1724) {
                return 0;
            }
        }
        // The count scales by particleMultiplier percent, so 150 gives round(16 × 150 / 100) = 24,
        // and a negative percentage is clamped to 0.
        return Math.max(0, Math.round(original * cfg.particleMultiplier / 100.0F));
    }

    @Redirect(
        method = "method_3070",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_638;method_8406(Lnet/minecraft/class_2394;DDDDDD)V"
        )
    )
    private void ralrarex$spawn(
        class_638 level, class_2394 options,
        double x, double y, double z,
        double dx, double dy, double dz
    ) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        if (cfg.enabled && field_3893 == class_2398.field_11220) {
            // verticalOffset is in tenths of a unit, so 5 adds 0.5 to y. particleSpeed is a
            // percentage, so 200 doubles each velocity component and 0 stops all three.
            y += cfg.verticalOffset / 10.0;
            double speedMul = cfg.particleSpeed / 100.0;
            dx *= speedMul;
            dy *= speedMul;
            dz *= speedMul;
        }
        // The original call is always made, so particles of other types still spawn with unchanged
        // values.
        level.method_8406(options, x, y, z, dx, dy, dz);
    }
}
