// Cloth Config replacement (Cloth Config is not served here): a tab of the config screen.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ConfigCategory {

    private final Component name;
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();

    public ConfigCategory(Component name) {
        this.name = name;
    }

    public Component getName() {
        return name;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return entries;
    }

    public ConfigCategory addEntry(AbstractConfigListEntry<?> entry) {
        entries.add(entry);
        return this;
    }
}
