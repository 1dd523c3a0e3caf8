/*
 * Adjusts first-person rendering of a held Totem of Undying through two hooks into
 * renderArmWithItem. One hook rewrites the equip progress argument at method entry. The other
 * scales the pose stack right before renderItem draws the stack. Both hooks read the config
 * singleton on every call, so setting changes apply on the next render.
 */
package dev.ralrarex.totemcustomizer.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.ralrarex.totemcustomizer.TotemCustomizerConfig;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Held totem: disable the equip animation and resize the held totem. */
@Mixin(ItemInHandRenderer.class)
public class ItemInHandRendererMixin {

    /**
     * Replaces the equip progress argument of renderArmWithItem (the fourth float) with 0
     * while a totem is held, so the equip pop-up is suppressed. The swing progress is left alone.
     */
    @ModifyVariable(method = "renderArmWithItem", at = @At("HEAD"), ordinal = 3, argsOnly = true)
    private float ralrarex$equipAnimation(float equipProgress, AbstractClientPlayer player,
            float partialTicks, float pitch, InteractionHand hand, float swingProgress,
            ItemStack stack) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        // The master enabled flag and disableEquipAnimation must both be set. A null stack leaves
        // the equip progress unchanged.
        if (cfg.enabled && cfg.disableEquipAnimation && stack != null
                && stack.getItem() == Items.TOTEM_OF_UNDYING) {
            return 0.0F;
        }
        return equipProgress;
    }

    /** Scale the held totem's pose just before it is drawn. */
    @Inject(method = "renderArmWithItem",
            at = @At(value = "INVOKE",
                     target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;I)V"))
    private void ralrarex$heldTotemSize(AbstractClientPlayer player, float partialTicks, float pitch,
            InteractionHand hand, float swingProgress, ItemStack stack, float equipProgress,
            PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int combinedLight,
            CallbackInfo ci) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
        if (!cfg.enabled || stack.getItem() != Items.TOTEM_OF_UNDYING) return;

        // heldTotemSize is a percentage, so a value of 150 gives a scale factor of 1.5.
        float size = cfg.heldTotemSize / 100f;
        if (cfg.sizeAnimation) {
            // sine oscillation in 0..1, mapped onto min..max
            long t = System.currentTimeMillis();
            // Math.sin returns -1..1, and (sin + 1) / 2 maps that onto 0..1. The cycle rate is
            // sizeAnimationSpeed / 5 per second, so a speed of 5 gives one full pulse per second
            // and 10 gives two.
            float osc = (float) ((Math.sin((t / 1000.0) * (cfg.sizeAnimationSpeed / 5.0)
                    * Math.PI * 2.0) + 1.0) / 2.0);
            // While sizeAnimation is on, this replaces heldTotemSize. For example, min 50, max 150
            // and osc 0.5 give (50 + 0.5 * 100) / 100 = 1.0.
            size = (cfg.minTotemSize + osc * (cfg.maxTotemSize - cfg.minTotemSize)) / 100f;
        }
        // A factor of exactly 1 leaves the pose unchanged, so the scale call is skipped.
        if (size != 1.0f) {
            poseStack.scale(size, size, size);
        }
    }
}
