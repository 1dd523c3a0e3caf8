// Stand-in for Minecraft's ParticleOptions (Minecraft is not served here): a particle type.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
