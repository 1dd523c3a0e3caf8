// Cloth Config replacement (Cloth Config is not served here): one row of the config screen, its name
// at the left, its control, and a reset button at the right that restores the default.
package me.shedaniel.clothconfig2.api;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractConfigListEntry<T> {

    protected static final int CONTROL_WIDTH = 150;
    private static final int RESET_WIDTH = 50;

    private final Component fieldName;
    private final Component resetText;
    private final Supplier<T> defaultValue;
    private final Consumer<T> saveConsumer;
    private final Supplier<Optional<Component[]>> tooltipSupplier;
    private T value;
    private int controlX;
    private int resetX;

    protected AbstractConfigListEntry(Component fieldName, Component resetText, T value, Supplier<T> defaultValue,
                                      Consumer<T> saveConsumer, Supplier<Optional<Component[]>> tooltipSupplier) {
        this.fieldName = fieldName;
        this.resetText = resetText;
        this.value = value;
        this.defaultValue = defaultValue;
        this.saveConsumer = saveConsumer;
        this.tooltipSupplier = tooltipSupplier;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public Component getFieldName() {
        return fieldName;
    }

    public Optional<Component[]> getTooltip() {
        return tooltipSupplier == null ? Optional.empty() : tooltipSupplier.get();
    }

    /** Hands the value to the save consumer. */
    public void save() {
        if (saveConsumer != null) {
            saveConsumer.accept(value);
        }
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int index, int y, int x, int entryWidth, int entryHeight,
                                   int mouseX, int mouseY, boolean isHovered, float delta) {
        Font font = Minecraft.getInstance().font;
        graphics.text(font, fieldName.getString(), x, y + 6, 0xFFFFFFFF);
        resetX = x + entryWidth - RESET_WIDTH;
        controlX = resetX - 4 - CONTROL_WIDTH;
        extractControl(graphics, font, controlX, y);
        button(graphics, font, resetX, y, RESET_WIDTH, resetText.getString(), !Objects.equals(value, defaultValue.get()));
    }

    /** Draws the control, CONTROL_WIDTH wide and 20 high, at x, y. */
    protected abstract void extractControl(GuiGraphicsExtractor graphics, Font font, int x, int y);

    /** A click on the control, x from its left edge. */
    protected boolean controlClicked(double x) {
        return false;
    }

    /** Clicks land where the row was last drawn. */
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.x() >= resetX && event.x() < resetX + RESET_WIDTH) {
            value = defaultValue.get();
            return true;
        }
        return event.x() >= controlX && event.x() < controlX + CONTROL_WIDTH && controlClicked(event.x() - controlX);
    }

    public static void button(GuiGraphicsExtractor graphics, Font font, int x, int y, int width, String label, boolean active) {
        graphics.fill(x, y, x + width, y + 20, active ? 0xFF505050 : 0xFF2A2A2A);
        graphics.centeredText(font, label, x + width / 2, y + 6, active ? 0xFFFFFFFF : 0xFF909090);
    }
}
