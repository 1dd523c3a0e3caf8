/*
 * Turns every mod option away from its default with the master switch off, then checks that the
 * held item, the pop animation, the HUD and the particles all come out as the unmodded game draws
 * them.
 */
package dev.ralrarex.totemcustomizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector.SubmittedItem;
import net.minecraft.world.item.ItemDisplayContext;

import org.junit.jupiter.api.Test;

class MasterSwitchTest extends ClientFixture {

    @Test
    void modDisabledLeavesEverythingAsTheGameHasIt() {
        cfg.enabled = false;
        cfg.heldTotemSize = 150;
        cfg.disableEquipAnimation = true;
        cfg.showTotemCount = true;
        cfg.showOverlay = true;
        cfg.popScale = 200;
        cfg.disableZoom = true;
        cfg.disableRotations = true;
        cfg.particleMultiplier = 200;
        cfg.overrideParticleColors = true;
        cfg.particleSize = 200;
        cfg.particleLifetime = 50;
        giveTotems(0, 2);
        mc.popTotem(mc.player);
        mc.tick();
        Minecraft.Frame frame = mc.frame();
        // The test takes item 0 as the held totem and item 1 as the pop.
        SubmittedItem held = frame.world().items.get(0);
        SubmittedItem pop = frame.world().items.get(1);
        assertEquals(ItemDisplayContext.FIXED, pop.context());
        // Scale 1 and y -1.12 match the held stick in TotemRenderTest, and the pop keeps scale 0.5
        // and stays far back, past z -10.
        assertEquals(1f, scale(held), 1e-4);
        assertEquals(-1.12f, translation(held).y, 1e-4);
        assertEquals(0.5f, scale(pop), 1e-4);
        assertTrue(translation(pop).z < -10f);
        assertTrue(frame.gui().texts.isEmpty());
        assertEquals(1, frame.gui().overlays.size());
        // 16 particles after one tick, as with the multiplier at 100, keeping quad size 0.15 and
        // lifetime 60.
        assertEquals(16, particles().size());
        assertTrue(particles().stream().allMatch(p -> Math.abs(p.quadSize - 0.15f) < 1e-5 && p.lifetime == 60));
        // Some particles fall outside the two override colours, so the game's own colours are
        // used.
        assertFalse(particles().stream().allMatch(p -> ParticleTest.rgb(p) == 0xB3B319 || ParticleTest.rgb(p) == 0x26801A));
    }
}
