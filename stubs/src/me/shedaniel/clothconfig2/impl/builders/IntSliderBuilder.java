// Cloth Config replacement (Cloth Config is not served here).
package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;

import net.minecraft.network.chat.Component;

public class IntSliderBuilder extends FieldBuilder<Integer, IntegerSliderEntry, IntSliderBuilder> {

    private final int min;
    private final int max;
    /**
     * Shows the bare number; Cloth Config's slider by default writes "Value: " before it.
     */
    private Function<Integer, Component> textGetter = value -> Component.literal(String.valueOf(value));

    public IntSliderBuilder(Component fieldName, int value, int min, int max) {
        super(fieldName, value);
        this.min = min;
        this.max = max;
    }

    public IntSliderBuilder setTextGetter(Function<Integer, Component> textGetter) {
        this.textGetter = textGetter;
        return this;
    }

    @Override
    public IntegerSliderEntry build() {
        return new IntegerSliderEntry(fieldName, RESET, min, max, value, defaultValue, saveConsumer, tooltipSupplier(), textGetter);
    }
}
