// Cloth Config replacement (Cloth Config is not served here): a colour, shown as a 20 px swatch and,
// 23 px right of the swatch's left edge, a text field with its hex value.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public class ColorEntry extends AbstractConfigListEntry<Integer> {

    protected final EditBox textFieldWidget = new EditBox();

    public ColorEntry(Component fieldName, int value, Component resetText, Supplier<Integer> defaultValue,
                      Consumer<Integer> saveConsumer, Supplier<Optional<Component[]>> tooltipSupplier,
                      boolean requiresRestart) {
        super(fieldName, resetText, value, defaultValue, saveConsumer, tooltipSupplier);
    }

    @Override
    protected void extractControl(GuiGraphicsExtractor graphics, Font font, int x, int y) {
        textFieldWidget.setX(x + 23);
        textFieldWidget.setValue(String.format("#%06X", getValue() & 0xFFFFFF));
        graphics.fill(x, y, x + 20, y + 20, 0xFF000000 | getValue());
        graphics.fill(x + 23, y, x + CONTROL_WIDTH, y + 20, 0xFF000000);
        graphics.text(font, textFieldWidget.getValue(), x + 27, y + 6, 0xFFE0E0E0);
    }
}
