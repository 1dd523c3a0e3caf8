// Stand-in for Minecraft's PoseStack (Minecraft is not served here): a stack of JOML matrices.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

/**
 * Keeps plain matrices, unlike Minecraft's, whose entries also carry a normal matrix.
 */
public class PoseStack {

    private final Deque<Matrix4f> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Matrix4f());
    }

    public void pushPose() {
        poses.push(new Matrix4f(poses.peek()));
    }

    public void popPose() {
        poses.pop();
    }

    public Matrix4f last() {
        return poses.peek();
    }

    public void translate(float x, float y, float z) {
        last().translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        last().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        last().rotate(rotation);
    }
}
