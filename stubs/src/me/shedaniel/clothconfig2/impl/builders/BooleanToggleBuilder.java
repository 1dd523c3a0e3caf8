// Cloth Config replacement (Cloth Config is not served here).
package me.shedaniel.clothconfig2.impl.builders;

import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;

import net.minecraft.network.chat.Component;

public class BooleanToggleBuilder extends FieldBuilder<Boolean, BooleanListEntry, BooleanToggleBuilder> {

    /**
     * Cloth Config's constructor also takes the reset text first.
     */
    public BooleanToggleBuilder(Component fieldName, boolean value) {
        super(fieldName, value);
    }

    @Override
    public BooleanListEntry build() {
        return new BooleanListEntry(fieldName, RESET, value, defaultValue, saveConsumer, tooltipSupplier());
    }
}
