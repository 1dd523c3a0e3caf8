// Stand-in for Minecraft's ScreenEffectRenderer (Minecraft is not served here): the item activation
// animation, an item that flies at the screen, spinning, from a random side and back.
package net.minecraft.client.renderer;

import java.util.Random;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ScreenEffectRenderer {

    private final Random random = new Random();
    private ItemStack itemActivationItem;
    private int itemActivationTicks;
    private float itemActivationOffX;
    private float itemActivationOffY;

    public void displayItemActivation(ItemStack stack) {
        itemActivationItem = stack;
        itemActivationTicks = 40;
        itemActivationOffX = random.nextFloat() * 2.0F - 1.0F;
        itemActivationOffY = random.nextFloat() * 2.0F - 1.0F;
    }

    public void tick() {
        if (itemActivationTicks > 0 && --itemActivationTicks == 0) {
            itemActivationItem = null;
        }
    }

    public void renderItemActivationAnimation(PoseStack poseStack, float partialTicks, SubmitNodeCollector collector) {
        if (itemActivationItem == null || itemActivationTicks <= 0) {
            return;
        }
        int elapsed = 40 - itemActivationTicks;
        // This stub moves the item along a single sine arc at a fixed half scale. Minecraft's
        // animation instead shapes the offset, size and spin with its own progress curve.
        float progress = (elapsed + partialTicks) / 40.0F;
        float arc = (float) Math.sin(progress * Math.PI);
        poseStack.pushPose();
        poseStack.translate(itemActivationOffX * arc, itemActivationOffY * arc, -12.0F + 8.0F * arc);
        poseStack.scale(0.5F, 0.5F, 0.5F);
        poseStack.mulPose(Axis.YP.rotationDegrees(720.0F * progress));
        poseStack.mulPose(Axis.XP.rotationDegrees(30.0F * arc));
        collector.submitItem(itemActivationItem, ItemDisplayContext.FIXED, poseStack);
        poseStack.popPose();
    }
}
