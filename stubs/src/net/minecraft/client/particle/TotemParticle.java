// Stand-in for Minecraft's TotemParticle (Minecraft is not served here): mostly yellow, now and
// then green.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

public class TotemParticle extends SimpleAnimatedParticle {

    public TotemParticle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet sprites) {
        super(level, x, y, z, sprites, 1.25F);
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
        // Three in four take the common colour.
        if (random.nextInt(4) != 0) {
            setColor(0.65F + random.nextFloat() * 0.1F, 0.65F + random.nextFloat() * 0.1F, 0.1F);
        } else {
            setColor(0.15F, 0.45F + random.nextFloat() * 0.1F, 0.1F);
        }
        quadSize *= 0.75F;
        lifetime = 60;
    }
}
