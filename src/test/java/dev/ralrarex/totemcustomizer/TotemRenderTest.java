/*
 * Checks how the render options change the pop animation and the held totem, reading the pose of
 * each item submitted in a frame: the pop as the FIXED item and the held totem as the first-person
 * right-hand item. Pops are the local player's, with a totem in slot 0, and sizes and positions
 * are read from the matrix that is drawn.
 */
package dev.ralrarex.totemcustomizer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.renderer.SubmitNodeCollector.SubmittedItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The pop animation and the held totem, as drawn. */
class TotemRenderTest extends ClientFixture {

    /**
     * Gives the totem before the pop, then returns the FIXED item drawn after the given ticks, or
     * null if none is drawn.
     */
    SubmittedItem popAndTick(int ticks) {
        giveTotems(0, 1);
        mc.popTotem(mc.player);
        ticks(ticks);
        return drawn(ItemDisplayContext.FIXED);
    }

    SubmittedItem heldAfterEquip() {
        // One tick lets the newly set hotbar item be equipped before it is drawn.
        mc.tick();
        return drawn(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
    }

    @Test
    void popAnimationCanBeHidden() {
        cfg.hideAnimation = true;
        assertNull(popAndTick(1));
    }

    @Test
    void lockedPositionSizeAndNoZoomPlaceThePopExactly() {
        cfg.lockPosition = true;
        cfg.disableZoom = true;
        cfg.xPosition = 50;
        cfg.yPosition = -50;
        cfg.popScale = 200;
        SubmittedItem pop = popAndTick(5);
        Vector3f at = translation(pop);
        // With zoom off the pop sits at depth -6, and x 50 and y -50 land at half of 6 × 1.246 and
        // 6 × 0.7, which is 3.738 and 2.1.
        assertEquals(6 * 1.246f * 0.5f, at.x, 1e-3);
        assertEquals(6 * 0.7f * 0.5f, at.y, 1e-3);
        assertEquals(-6f, at.z, 1e-3);
        // popScale 200 doubles the default pop scale of 0.5 to 1.0.
        assertEquals(1.0f, scale(pop), 1e-4);
    }

    @Test
    void animationLengthSetsTheCountdownAndTheProgress() {
        cfg.animationDuration = 10;
        // Tick 5 of 10 is the middle of the animation, where z is -4, nearest the screen.
        assertEquals(-4f, translation(popAndTick(5)).z, 1e-3); // half way: nearest the screen
        ticks(4);
        // The pop is still drawn after 9 ticks and gone after 10, so the countdown equals the
        // duration.
        assertNotNull(drawn(ItemDisplayContext.FIXED));
        ticks(1);
        assertNull(drawn(ItemDisplayContext.FIXED));
    }

    @Test
    void rotationsCanBeRemoved() {
        cfg.disableRotations = true;
        Quaternionf rotation = popAndTick(10).pose().getNormalizedRotation(new Quaternionf());
        // A |w| of 1 is the identity rotation, so the pop is not rotated at all.
        assertEquals(1f, Math.abs(rotation.normalize().w), 1e-4);
    }

    @Test
    void heldTotemSizeAndNoEquipAnimation() {
        cfg.heldTotemSize = 150;
        cfg.disableEquipAnimation = true;
        giveTotems(0, 1);
        SubmittedItem held = heldAfterEquip();
        // Size 150 gives a scale of 1.5, and y -0.52 instead of the stick's -1.12 shows the equip
        // offset removed.
        assertEquals(1.5f, scale(held), 1e-4);
        assertEquals(-0.52f, translation(held).y, 1e-4);
    }

    @Test
    void otherHeldItemsKeepTheirSizeAndEquipAnimation() {
        cfg.heldTotemSize = 150;
        cfg.disableEquipAnimation = true;
        mc.player.getInventory().setItem(0, new ItemStack(new Item("stick"), 1));
        SubmittedItem held = heldAfterEquip();
        assertEquals(1f, scale(held), 1e-4);
        assertEquals(-1.12f, translation(held).y, 1e-4);
    }

    @Test
    void pulsingSizeStaysWithinMinAndMax() {
        cfg.sizeAnimation = true;
        cfg.minTotemSize = 50;
        cfg.maxTotemSize = 60;
        giveTotems(0, 1);
        float size = scale(heldAfterEquip());
        // The pulse stays between 0.5 and 0.6, the min and max sizes as fractions, with 1e-4
        // slack.
        assertTrue(size >= 0.5f - 1e-4 && size <= 0.6f + 1e-4, "size " + size);
    }
}
