package dev.ralrarex.totemcustomizer.mixin;

import dev.ralrarex.totemcustomizer.TotemCustomizerConfig;
import dev.ralrarex.totemcustomizer.TotemCustomizerState;

import net.minecraft.client.renderer.ScreenEffectRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

/** The on-screen totem activation animation. */
@Mixin(ScreenEffectRenderer.class)
public class ScreenEffectRendererMixin {

    // Vertical and horizontal extents used to turn the position percentages into offsets.
    private static final float V_EXTENT = 0.7f;
    private static final float H_EXTENT = 1.2459999f;

    /** Hide: cancel the activation animation. */
    @Inject(method = "renderItemActivationAnimation", at = @At("HEAD"), cancellable = true)
    private void ralrarex$hide(CallbackInfo ci) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // Cancelling at HEAD skips the whole draw, but displayItemActivation still runs, so the
        // overlay flash can still start.
        if (cfg.enabled && cfg.hideAnimation) ci.cancel();
    }

    /** Flash the screen overlay when the totem animation is started. */
    @Inject(method = "displayItemActivation", at = @At("TAIL"))
    private void ralrarex$flash(CallbackInfo ci) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // Runs after vanilla has started the animation. Each new activation resets the flash to 20
        // ticks rather than adding to it.
        if (cfg.enabled && cfg.showOverlay) TotemCustomizerState.flashTicks = 20;
    }

    /** Move the animation: optionally fix the depth (zoom) and lock x/y, then offset x/y by
     * the configured percentages scaled with the depth. */
    @ModifyArgs(
        method = "renderItemActivationAnimation",
        at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;translate(FFF)V")
    )
    private void ralrarex$position(Args args) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        if (!cfg.enabled) return;

        // Depth is read and possibly replaced first, because the x/y offsets below are scaled by
        // it.
        float z = args.get(2);
        if (cfg.disableZoom) {
            // A fixed depth replaces the per-frame value, which removes the zoom and keeps the
            // offsets a constant size.
            z = -6.0f;
            args.set(2, z);
        }
        float x = args.get(0);
        float y = args.get(1);
        if (cfg.lockPosition) {
            // Locking drops vanilla's x/y, so only the configured percentage offsets remain.
            x = 0.0f;  // pin the animation to the screen's middle point
            y = 0.0f;
        }
        // percent * extent, scaled by the depth
        args.set(0, x - z * H_EXTENT * cfg.xPosition / 100f);
        // With z = -6 and xPosition = yPosition = 10, x gains about +0.75 (6 * 1.246 * 0.1) and y
        // changes by -0.42 (-6 * 0.7 * 0.1).
        args.set(1, y + z * V_EXTENT * cfg.yPosition / 100f);
    }

    /** Scale all three scale arguments by popScale%. */
    @ModifyArgs(
        method = "renderItemActivationAnimation",
        at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/vertex/PoseStack;scale(FFF)V")
    )
    private void ralrarex$scale(Args args) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // 100% would multiply by 1, so it returns early.
        if (!cfg.enabled || cfg.popScale == 100) return;
        float s = cfg.popScale / 100f;
        // All three axes get the same factor, so the item keeps its proportions.
        args.set(0, (float) args.get(0) * s);
        args.set(1, (float) args.get(1) * s);
        args.set(2, (float) args.get(2) * s);
    }

    /** Kill the animation's rotations (Axis.rotationDegrees). */
    @ModifyArg(
        method = "renderItemActivationAnimation",
        at = @At(value = "INVOKE", target = "Lcom/mojang/math/Axis;rotationDegrees(F)Lorg/joml/Quaternionf;")
    )
    private float ralrarex$rotations(float deg) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // Every rotationDegrees call in the method gets 0, so all rotation axes are removed
        // together.
        return (cfg.enabled && cfg.disableRotations) ? 0f : deg;
    }

    /** Animation duration: swap the vanilla 40-tick duration for the configured one in both
     * displayItemActivation and renderItemActivationAnimation.
     * Applied on ints AND as float (normalised progress). */
    @ModifyConstant(method = { "displayItemActivation", "renderItemActivationAnimation" },
                    constant = @Constant(intValue = 40))
    private int ralrarex$durationTicks(int orig) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // Both methods must use the same duration, or the countdown and the progress math drift
        // apart.
        return cfg.enabled ? cfg.animationDuration : orig;
    }

    /**
     * This float 40 is the progress divisor. It must track the int override above, or progress
     * would not run 0..1 over the new duration.
     */
    @ModifyConstant(method = "renderItemActivationAnimation", constant = @Constant(floatValue = 40.0f))
    private float ralrarex$durationNorm(float orig) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        return cfg.enabled ? cfg.animationDuration : orig;
    }
}
