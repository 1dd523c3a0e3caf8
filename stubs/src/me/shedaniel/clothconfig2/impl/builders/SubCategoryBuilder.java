// Cloth Config replacement (Cloth Config is not served here): the entries of a sub-category.
package me.shedaniel.clothconfig2.impl.builders;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.network.chat.Component;

public class SubCategoryBuilder extends ArrayList<AbstractConfigListEntry<?>> {

    private final Component fieldName;
    private boolean expanded;

    public SubCategoryBuilder(Component fieldName) {
        this.fieldName = fieldName;
    }

    public SubCategoryBuilder setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public SubCategoryListEntry build() {
        return new SubCategoryListEntry(fieldName, List.copyOf(this), expanded);
    }
}
