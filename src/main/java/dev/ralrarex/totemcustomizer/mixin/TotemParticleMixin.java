package dev.ralrarex.totemcustomizer.mixin;

import dev.ralrarex.totemcustomizer.TotemCustomizerConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SimpleAnimatedParticle;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TotemParticle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/** Totem particle: custom colors (overrideParticleColors) + fade color + size/lifetime. */
@Mixin(TotemParticle.class)
public abstract class TotemParticleMixin extends SimpleAnimatedParticle {

    /**
     * Only here so the class compiles against SimpleAnimatedParticle. Mixin does not copy this
     * constructor into the target.
     */
    protected TotemParticleMixin(ClientLevel level, double x, double y, double z,
            SpriteSet spriteSet, float gravity) {
        super(level, x, y, z, spriteSet, gravity);
    }

    /** First setColor call -> particleColor1. */
    @ModifyArgs(method = "<init>",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/particle/TotemParticle;setColor(FFF)V", ordinal = 0))
    private void ralrarex$color1(Args args) {
        // Ordinal 0 is the first setColor call in the TotemParticle constructor.
        ralrarex$applyColor(args, TotemCustomizerConfig.get().particleColor1);
    }

    /** Second setColor call -> particleColor2. */
    @ModifyArgs(method = "<init>",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/particle/TotemParticle;setColor(FFF)V", ordinal = 1))
    private void ralrarex$color2(Args args) {
        // Ordinal 1 is the second setColor call. Whichever call vanilla makes keeps its own
        // configured color.
        ralrarex$applyColor(args, TotemCustomizerConfig.get().particleColor2);
    }

    /** Fade: at the end of the constructor set the configured fade color. */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void ralrarex$fade(CallbackInfo ci) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        if (cfg.enabled && cfg.particleFade) {
            // Dropping the top byte turns 0xFF112233 into 0x112233.
            this.setFadeColor(cfg.particleFadeColor & 0x00FFFFFF); // setFadeColor takes 0xRRGGBB
        }
    }

    // -- size + lifetime: adjust the vanilla constants in-place. --

    /** The quadSize 0.75, scaled by particleSize%. */
    @ModifyConstant(method = "<init>", constant = @Constant(floatValue = 0.75f))
    private float ralrarex$size(float orig) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // The default 0.75 at particleSize 200 gives 1.5.
        return cfg.enabled ? orig * cfg.particleSize / 100f : orig;
    }

    /** The vanilla lifetime 60 -> particleLifetime%, clamped to >= 1 tick. */
    @ModifyConstant(method = "<init>", constant = @Constant(intValue = 60))
    private int ralrarex$lifetime(int orig) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        if (!cfg.enabled) return orig;
        // Prevents a zero lifetime. At 1%, 60 * 0.01 = 0.6 rounds to 1, and 0% is also raised to
        // 1.
        return Math.max(1, Math.round(orig * cfg.particleLifetime / 100f));
    }

    // -- helpers --

    /** Replace the RGB args with the configured packed color.
     * @ModifyArgs args: 0=red 1=green 2=blue. */
    private static void ralrarex$applyColor(Args args, int packedRgb) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // If disabled, the vanilla RGB arguments pass through unchanged.
        if (!cfg.enabled || !cfg.overrideParticleColors) return;
        // Only the low 24 bits are read. For example, 0xFF8000 gives R 1.0, G about 0.502 and B 0.
        args.set(0, ((packedRgb >> 16) & 0xFF) / 255f);   // R
        args.set(1, ((packedRgb >> 8) & 0xFF) / 255f);    // G
        args.set(2, (packedRgb & 0xFF) / 255f);           // B
    }
}
