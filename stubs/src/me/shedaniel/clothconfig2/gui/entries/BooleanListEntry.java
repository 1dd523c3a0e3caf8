// Cloth Config replacement (Cloth Config is not served here): a toggle that flips when clicked.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class BooleanListEntry extends AbstractConfigListEntry<Boolean> {

    public BooleanListEntry(Component fieldName, Component resetText, boolean value, Supplier<Boolean> defaultValue,
                            Consumer<Boolean> saveConsumer, Supplier<Optional<Component[]>> tooltipSupplier) {
        super(fieldName, resetText, value, defaultValue, saveConsumer, tooltipSupplier);
    }

    @Override
    protected void extractControl(GuiGraphicsExtractor graphics, Font font, int x, int y) {
        button(graphics, font, x, y, CONTROL_WIDTH, getValue() ? "Yes" : "No", true);
    }

    @Override
    protected boolean controlClicked(double x) {
        setValue(!getValue());
        return true;
    }
}
