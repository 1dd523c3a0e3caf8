// Stand-in for Minecraft's SubmitNodeCollector (Minecraft is not served here): records each item
// submitted for drawing with a copy of its pose, for the frame to print.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class SubmitNodeCollector {

    public record SubmittedItem(ItemStack stack, ItemDisplayContext context, Matrix4f pose) {
    }

    public final List<SubmittedItem> items = new ArrayList<>();

    public void submitItem(ItemStack stack, ItemDisplayContext context, PoseStack poseStack) {
        items.add(new SubmittedItem(stack, context, new Matrix4f(poseStack.last())));
    }
}
