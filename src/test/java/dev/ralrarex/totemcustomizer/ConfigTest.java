package dev.ralrarex.totemcustomizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import me.shedaniel.clothconfig2.gui.ClothConfigScreen;

import org.junit.jupiter.api.Test;

/** The General tab at the GUI's 960x540: row i at y = 50 + 24i, controls from x 726, resets from x 880. */
class ConfigTest extends ClientFixture {

    void openConfigScreen() {
        mc.setScreen(ConfigScreen.build(null));
        mc.frame();
    }

    @Test
    void savedSettingsLandInTheFileAndAreReadAtTheNextStart() throws Exception {
        openConfigScreen();
        mc.mouseClicked(800, 60, 0);   // Mod Enabled
        mc.mouseClicked(875, 104, 0);  // Held Totem Size, right end
        mc.mouseClicked(480, 520, 0);  // Save
        assertNull(mc.screen);
        String json = Files.readString(CONFIG_FILE);
        assertTrue(json.contains("\"enabled\": false") && json.contains("\"heldTotemSize\": 200"), json);
        TotemCustomizerConfig next = reloadConfig();
        assertFalse(next.enabled);
        assertEquals(200, next.heldTotemSize);
    }

    @Test
    void theSwatchOpensThePickerWhichSetsTheEntryLive() {
        openConfigScreen();
        mc.mouseClicked(735, 320, 0);  // Flash Color swatch
        assertInstanceOf(PickerScreen.class, mc.screen);
        mc.mouseClicked(517, 210, 0);  // top right of the square: full saturation and value
        assertTrue(shows("#FF0000"));
        mc.mouseDragged(470, 305);     // bottom: no value
        assertTrue(shows("#000000"));
        mc.mouseReleased(470, 305);
        mc.mouseClicked(5, 5, 0);      // outside the panel
        assertInstanceOf(ClothConfigScreen.class, mc.screen);
        mc.mouseClicked(900, 320, 0);  // reset
        assertTrue(shows("#FF4040"));
    }

    @Test
    void pickerDragsPastItsEdgesPinTheValue() {
        openConfigScreen();
        mc.mouseClicked(735, 320, 0);
        mc.mouseClicked(470, 250, 0);
        mc.mouseDragged(-500, -500);   // past the square's top left: no saturation, full value
        assertTrue(shows("#FFFFFF"));
        mc.mouseDragged(2000, -500);   // past its top right
        assertTrue(shows("#FF0000"));
        mc.mouseReleased(2000, -500);
        mc.mouseClicked(530, 258, 0);  // hue strip
        mc.mouseDragged(530, 2000);    // past its bottom: hue 1, red again
        assertTrue(shows("#FF0000"));
    }

    @Test
    void missingEmptyOrBrokenFilesGiveDefaultsAndMissingFieldsKeepTheirs() throws Exception {
        assertEquals(70, reloadConfig().yPosition);
        Files.createDirectories(CONFIG_FILE.getParent());
        for (String content : new String[] {"", "{not json", "[1, 2]"}) {
            Files.writeString(CONFIG_FILE, content);
            assertEquals(70, reloadConfig().yPosition, content);
        }
        Files.writeString(CONFIG_FILE, "{\"popScale\": 150}");
        TotemCustomizerConfig partial = reloadConfig();
        assertEquals(150, partial.popScale);
        assertEquals(70, partial.yPosition);
        assertEquals(0xB3B319, partial.particleColor1);
    }
}
