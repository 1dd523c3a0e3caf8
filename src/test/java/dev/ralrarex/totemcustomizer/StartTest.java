/*
 * Checks what starting the client sets up: mixins on four game classes, one key mapping, one
 * end-of-tick handler and one HUD element, and the config screen opened from Mod Menu over its
 * parent or by the key once it is bound.
 */
package dev.ralrarex.totemcustomizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import com.terraformersmc.modmenu.ModMenu;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.TotemParticle;
import net.minecraft.client.particle.TrackingEmitter;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class StartTest extends ClientFixture {

    static final String OPEN_CONFIG = "key.kairostotemcustomizer.open_config";

    @Test
    void loaderAppliesTheMixinsAndTheEntrypointRegistersKeyTickAndHud() {
        // A mixin-added method carries ralrarex$ in its name, so finding one shows that the class
        // was transformed.
        for (Class<?> target : new Class<?>[] {ItemInHandRenderer.class, ScreenEffectRenderer.class,
                TotemParticle.class, TrackingEmitter.class}) {
            assertTrue(Arrays.stream(target.getDeclaredMethods()).anyMatch(m -> m.getName().contains("ralrarex$")),
                    target.getName());
        }
        assertTrue(KeyMapping.ALL.containsKey(OPEN_CONFIG));
        // There is exactly one of each, although every test starts through Launch.start.
        assertEquals(1, ClientTickEvents.END_CLIENT_TICK.handlers().size());
        assertEquals(1, HudElementRegistry.elements().size());
    }

    @Test
    void modMenuOpensTheConfigScreenOverItsParent() {
        Screen parent = new Screen(Component.literal("Mods")) { };
        mc.setScreen(parent);
        // Mod Menu passes the current screen as the parent, so closing the config screen returns
        // to it.
        mc.setScreen(ModMenu.configScreen("kairostotemcustomizer", mc.screen));
        assertInstanceOf(ClothConfigScreen.class, mc.screen);
        mc.screen.onClose();
        assertSame(parent, mc.screen);
    }

    @Test
    void theOpenConfigKeyOpensTheScreenOnceBound() {
        // Key 79 is not bound to the mapping yet, so pressing it opens nothing.
        KeyMapping.click(79);
        mc.tick();
        assertNull(mc.screen);
        KeyMapping.ALL.get(OPEN_CONFIG).setKey(79);
        KeyMapping.click(79);
        mc.tick();
        assertInstanceOf(ClothConfigScreen.class, mc.screen);
        // KeyMapping.ALL is static and outlives this test, so the key is unbound again so that
        // later tests do not see the binding.
        KeyMapping.ALL.get(OPEN_CONFIG).setKey(-1);
    }
}
