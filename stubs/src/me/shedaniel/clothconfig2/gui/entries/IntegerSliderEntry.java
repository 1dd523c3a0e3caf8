// Cloth Config replacement (Cloth Config is not served here): a slider that takes its value from
// where it is clicked, showing the value through its text getter.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class IntegerSliderEntry extends AbstractConfigListEntry<Integer> {

    private static final int KNOB_WIDTH = 8;

    private final int min;
    private final int max;
    private final Function<Integer, Component> textGetter;

    public IntegerSliderEntry(Component fieldName, Component resetText, int min, int max, int value,
                              Supplier<Integer> defaultValue, Consumer<Integer> saveConsumer,
                              Supplier<Optional<Component[]>> tooltipSupplier, Function<Integer, Component> textGetter) {
        super(fieldName, resetText, value, defaultValue, saveConsumer, tooltipSupplier);
        this.min = min;
        this.max = max;
        this.textGetter = textGetter;
    }

    @Override
    protected void extractControl(GuiGraphicsExtractor graphics, Font font, int x, int y) {
        int knobX = x + (CONTROL_WIDTH - KNOB_WIDTH) * (getValue() - min) / (max - min);
        graphics.fill(x, y, x + CONTROL_WIDTH, y + 20, 0xFF2A2A2A);
        graphics.fill(knobX, y, knobX + KNOB_WIDTH, y + 20, 0xFFB0B0B0);
        graphics.centeredText(font, textGetter.apply(getValue()).getString(), x + CONTROL_WIDTH / 2, y + 6, 0xFFFFFFFF);
    }

    /** The left edge gives min, the right edge max. */
    @Override
    protected boolean controlClicked(double x) {
        // The click is spread over the whole width, 0 to 149 px, whereas Minecraft's slider
        // measures it from 4 px in, over the width less 8; here only a click sets the value, while
        // Minecraft's slider also follows a drag.
        double fraction = Math.max(0, Math.min(1, x / (CONTROL_WIDTH - 1)));
        setValue(min + (int) Math.round((max - min) * fraction));
        return true;
    }
}
