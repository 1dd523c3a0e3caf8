/*
 * Checks the mod's HUD pieces on a fresh client: the totem count drawn below the crosshair, and
 * the coloured flash laid over the screen when the local player pops a totem.
 */
package dev.ralrarex.totemcustomizer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor.Text;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class HudTest extends ClientFixture {

    /**
     * Index 1 is read as the flash; one overlay is present in every frame, so a size of 1 means no
     * flash.
     */
    List<Integer> overlays() {
        return mc.frame().gui().overlays;
    }

    @Test
    void theTotemCountSumsEveryTotemSlotUnderTheCrosshair() {
        cfg.showTotemCount = true;
        giveTotems(0, 2);
        giveTotems(20, 3);
        giveTotems(Inventory.SLOT_OFFHAND, 1);
        mc.player.getInventory().setItem(5, new ItemStack(new Item("stick"), 4));
        List<Text> texts = mc.frame().gui().texts;
        // Slots 0, 20 and the offhand give 2 + 3 + 1 = 6, and the sticks in slot 5 are not
        // counted.
        assertEquals(1, texts.size());
        assertEquals("6", texts.get(0).text());
        // 540 / 2 + 9 = 279, nine pixels below the middle of the 540-high GUI.
        assertEquals(540 / 2 + 9, texts.get(0).y());
    }

    @Test
    void yourPopFlashesTheScreenFadingOverTwentyTicks() {
        cfg.showOverlay = true;
        giveTotems(0, 1);
        mc.popTotem(mc.player);
        // Alpha 0x66 right after the pop halves to 0x33 after 10 of the 20 ticks, and after 20 the
        // flash is gone.
        assertEquals(0x66FF4040, overlays().get(1));
        ticks(10);
        assertEquals(0x33FF4040, overlays().get(1));
        ticks(10);
        assertEquals(1, overlays().size());
    }

    @Test
    void anotherPlayersPopDoesNotFlash() {
        cfg.showOverlay = true;
        mc.popTotem(new AbstractClientPlayer(2, 64, 0));
        assertEquals(1, overlays().size());
    }
}
