// Cloth Config replacement (Cloth Config is not served here): what every entry builder takes.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.network.chat.Component;

public abstract class FieldBuilder<T, E extends AbstractConfigListEntry<T>, SELF extends FieldBuilder<T, E, SELF>> {

    protected static final Component RESET = Component.literal("Reset");

    protected final Component fieldName;
    protected final T value;
    protected Supplier<T> defaultValue;
    protected Consumer<T> saveConsumer;
    private Component[] tooltip;

    protected FieldBuilder(Component fieldName, T value) {
        this.fieldName = fieldName;
        this.value = value;
        // With no default set, the starting value serves as default; in Cloth Config the default
        // stays null.
        this.defaultValue = () -> value;
    }

    public SELF setDefaultValue(T defaultValue) {
        this.defaultValue = () -> defaultValue;
        return self();
    }

    public SELF setTooltip(Component... tooltip) {
        this.tooltip = tooltip;
        return self();
    }

    public SELF setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return self();
    }

    protected Supplier<Optional<Component[]>> tooltipSupplier() {
        Component[] lines = tooltip;
        return () -> Optional.ofNullable(lines);
    }

    public abstract E build();

    @SuppressWarnings("unchecked")
    private SELF self() {
        return (SELF) this;
    }
}
