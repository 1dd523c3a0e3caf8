/*
 * Extends the Cloth Config color row so that a left click on its color swatch opens PickerScreen.
 * Every other click falls through to the parent entry, which includes the reset button and the hex
 * text field. The row's top y is cached on each render because the click handler receives only
 * mouse coordinates and needs that y for its hit test.
 */
package dev.ralrarex.totemcustomizer;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.gui.entries.ColorEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Cloth Config color entry that keeps its full click behavior (reset button included) but opens an
 * HSV picker screen when the color swatch is clicked.
 */
public class ColorPickerEntry extends ColorEntry {

    /**
     * Top edge of this row as of the latest render; it stays 0 until the row has been drawn once.
     */
    private int rowY;

    public ColorPickerEntry(Component name, int value, Component resetText,
                            Supplier<Integer> defaultValue, Consumer<Integer> saveConsumer,
                            Supplier<Optional<Component[]>> tooltipSupplier) {
        super(name, value, resetText, defaultValue, saveConsumer, tooltipSupplier, false);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isHovered, float delta) {
        super.extractRenderState(graphics, index, y, x, entryWidth, entryHeight, mouseX, mouseY, isHovered, delta);
        this.rowY = y;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() == 0 && textFieldWidget != null) {
            double mx = event.x();
            double my = event.y();
            // The swatch sits 23 pixels left of the hex field. The hit box reaches one pixel past
            // it on the left and top and is 22 by 22 in all. For example, a field at x=200 gives
            // swatchX=177 and accepts x from 176 up to but not including 198.
            int swatchX = textFieldWidget.getX() - 23;
            if (mx >= swatchX - 1 && mx < swatchX + 21 && my >= rowY - 1 && my < rowY + 21) {
                Minecraft mc = Minecraft.getInstance();
                Integer current = getValue();
                // Alpha bits are dropped before the picker sees the value, and a null value opens
                // the picker at white.
                int rgb = current == null ? 0xFFFFFF : (current & 0xFFFFFF);
                mc.setScreen(new PickerScreen(mc.screen, rgb,
                        color -> setValue(color & 0xFFFFFF)));
                return true;
            }
        }
        return super.mouseClicked(event, doubleClick);
    }
}
