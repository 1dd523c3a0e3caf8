// Stand-in for Minecraft's Particle (Minecraft is not served here): a coloured point that moves,
// falls by its gravity, slows and ages until its lifetime ends.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.client.multiplayer.ClientLevel;

public class Particle {

    protected final ClientLevel level;
    protected final Random random = new Random();
    protected double x;
    protected double y;
    protected double z;
    protected double xd;
    protected double yd;
    protected double zd;
    protected float gravity;
    protected int age;
    public int lifetime = 20;
    public float rCol = 1.0F;
    public float gCol = 1.0F;
    public float bCol = 1.0F;
    public float quadSize = 0.2F;
    /** Where and how fast it was spawned, set by the level for the frame's summary. */
    public double spawnY;
    public double spawnSpeed;
    private boolean removed;

    public Particle(ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.xd = xd;
        this.yd = yd;
        this.zd = zd;
    }

    public void tick() {
        if (age++ >= lifetime) {
            remove();
            return;
        }
        yd -= 0.04 * gravity;
        x += xd;
        y += yd;
        z += zd;
        xd *= 0.9;
        yd *= 0.9;
        zd *= 0.9;
    }

    public void setColor(float r, float g, float b) {
        rCol = r;
        gCol = g;
        bCol = b;
    }

    public void remove() {
        removed = true;
    }

    public boolean isAlive() {
        return !removed;
    }
}
