// Stand-in for Minecraft's SimpleAnimatedParticle (Minecraft is not served here): a particle that
// can blend its colour towards a fade colour as it ages.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class SimpleAnimatedParticle extends Particle {

    protected final SpriteSet sprites;
    private boolean hasFade;
    private float fadeR;
    private float fadeG;
    private float fadeB;

    protected SimpleAnimatedParticle(ClientLevel level, double x, double y, double z, SpriteSet sprites, float gravity) {
        super(level, x, y, z, 0, 0, 0);
        this.sprites = sprites;
        this.gravity = gravity;
    }

    public void setFadeColor(int rgb) {
        hasFade = true;
        fadeR = (rgb >> 16 & 0xFF) / 255.0F;
        fadeG = (rgb >> 8 & 0xFF) / 255.0F;
        fadeB = (rgb & 0xFF) / 255.0F;
    }

    /** In the second half of its life the colour moves a fifth of the way to the fade colour a tick. */
    @Override
    public void tick() {
        super.tick();
        if (hasFade && age > lifetime / 2) {
            rCol += (fadeR - rCol) * 0.2F;
            gCol += (fadeG - gCol) * 0.2F;
            bCol += (fadeB - bCol) * 0.2F;
        }
    }
}
