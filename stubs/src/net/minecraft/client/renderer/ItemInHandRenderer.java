// Stand-in for Minecraft's ItemInHandRenderer (Minecraft is not served here): the first-person items,
// each lowered by its equip progress, which runs from 1 back to 0 over four ticks when a hand's item
// changes.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {

    private final ItemStack[] held = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final float[] equipProgress = new float[2];

    public void tick(AbstractClientPlayer player) {
        for (InteractionHand hand : InteractionHand.values()) {
            int i = hand.ordinal();
            ItemStack stack = player.getItemInHand(hand);
            boolean changed = stack.getItem() != held[i].getItem();
            equipProgress[i] = changed ? 1.0F : Math.max(0.0F, equipProgress[i] - 0.25F);
            held[i] = stack;
        }
    }

    public void renderHandsWithItems(float partialTicks, PoseStack poseStack, SubmitNodeCollector collector,
                                     AbstractClientPlayer player, int light) {
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = held[hand.ordinal()];
            if (!stack.isEmpty()) {
                // Pitch and swing are fixed at zero here, and partialTicks is not used to blend
                // the equip progress. Minecraft instead takes the player's view pitch and attack
                // swing and interpolates the progress between ticks.
                renderArmWithItem(player, partialTicks, 0.0F, hand, 0.0F, stack, equipProgress[hand.ordinal()],
                        poseStack, collector, light);
            }
        }
    }

    private void renderArmWithItem(AbstractClientPlayer player, float partialTicks, float pitch, InteractionHand hand,
                                   float swingProgress, ItemStack stack, float equipProgress, PoseStack poseStack,
                                   SubmitNodeCollector collector, int light) {
        boolean mainHand = hand == InteractionHand.MAIN_HAND;
        poseStack.pushPose();
        poseStack.translate(mainHand ? 0.56F : -0.56F, -0.52F - 0.6F * equipProgress, -0.72F);
        renderItem(player, stack, mainHand ? ItemDisplayContext.FIRST_PERSON_RIGHT_HAND
                : ItemDisplayContext.FIRST_PERSON_LEFT_HAND, poseStack, collector, light);
        poseStack.popPose();
    }

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                           SubmitNodeCollector collector, int light) {
        collector.submitItem(stack, context, poseStack);
    }
}
