// Stand-in for Minecraft's ParticleTypes (Minecraft is not served here).
package net.minecraft.core.particles;

public final class ParticleTypes {

    public static final ParticleOptions TOTEM_OF_UNDYING = new ParticleOptions() {
    };

    private ParticleTypes() {
    }
}
