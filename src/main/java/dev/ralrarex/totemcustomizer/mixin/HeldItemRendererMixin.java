/*
 * When the config is enabled, this changes first-person rendering of a held stack whose item is
 * class_1802.field_8288. At the head of method_3228, the equip-progress argument is forced to 0.
 * Just before method_3233 draws the item, the matrix stack is scaled, either to the fixed
 * heldTotemSize percentage or to a size that oscillates over wall-clock time.
 */
package dev.ralrarex.totemcustomizer.mixin;

import dev.ralrarex.totemcustomizer.TotemCustomizerConfig;

import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4587;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * First-person hand visual tweaks: scale the held totem (optionally with a
 * pulsing size animation) and disable its equip animation.
 */
@Mixin(targets = "net.minecraft.class_759")
public class HeldItemRendererMixin {

    /**
     * The equip progress is the fourth float argument (ordinal 3). Forcing it
     * to 0 for a totem suppresses the equip animation.
     */
    @ModifyVariable(
        method = "method_3228",
        at = @At("HEAD"),
        ordinal = 3,
        argsOnly = true
    )
    private float ralrarex$equipAnimation(
        float equipProgress,
        class_742 player, float tickDelta, float pitch,
        class_1268 hand, float swingProgress, class_1799 item
    ) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        if (!cfg.enabled || !cfg.disableEquipAnimation) {
            return equipProgress;
        }
        // Other items and a null stack keep their own equip progress even when the option is on.
        if (item != null && item.method_7909() == class_1802.field_8288) {
            return 0f;
        }
        return equipProgress;
    }

    /**
     * The injection runs right before method_3233, so the scale applied to matrices affects the
     * item drawn by that call.
     */
    @Inject(
        method = "method_3228",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_759;method_3233(Lnet/minecraft/class_1309;Lnet/minecraft/class_1799;Lnet/minecraft/class_811;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;I)V"
        )
    )
    private void ralrarex$heldTotemSize(
        class_742 player, float tickDelta, float pitch,
        class_1268 hand, float swingProgress, class_1799 item, float equipProgress,
        class_4587 matrices, class_11659 vertexConsumers, int light,
        CallbackInfo ci
    ) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        if (!cfg.enabled || item.method_7909() != class_1802.field_8288) {
            return;
        }
        // heldTotemSize is a percentage, so 150 draws the item at 1.5 times its size.
        float scale = cfg.heldTotemSize / 100f;
        // When animated, heldTotemSize is ignored and the size swings between minTotemSize and
        // maxTotemSize percent.
        if (cfg.sizeAnimation) {
            // Sine wave mapped to 0..1, oscillating between min and max size
            double cycle = System.currentTimeMillis() / 1000.0 * (cfg.sizeAnimationSpeed / 5.0);
            // A sizeAnimationSpeed of 5 gives one full cycle per second and 10 gives two. For
            // example, min 80, max 120 and wave 0.5 give (80 + 40 × 0.5) / 100 = 1.0.
            float wave = (float) ((Math.sin(cycle * Math.PI * 2) + 1.0) / 2.0);
            scale = (cfg.minTotemSize + (cfg.maxTotemSize - cfg.minTotemSize) * wave) / 100f;
        }
        // A scale of exactly 1, such as heldTotemSize 100, leaves the matrix untouched.
        if (scale != 1f) {
            matrices.method_22905(scale, scale, scale);
        }
    }
}
