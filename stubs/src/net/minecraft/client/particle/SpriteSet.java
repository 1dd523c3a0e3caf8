// Stand-in for Minecraft's SpriteSet (Minecraft is not served here): nothing is textured here.
package net.minecraft.client.particle;

public interface SpriteSet {
}
