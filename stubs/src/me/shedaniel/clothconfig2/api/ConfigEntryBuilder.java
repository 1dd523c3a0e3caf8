// Cloth Config replacement (Cloth Config is not served here): starts the entry builders.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.BooleanToggleBuilder;
import me.shedaniel.clothconfig2.impl.builders.IntSliderBuilder;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.network.chat.Component;

/**
 * Offers only toggle, int slider and sub-category builders, while Cloth Config's offers many more
 * kinds.
 */
public class ConfigEntryBuilder {

    public BooleanToggleBuilder startBooleanToggle(Component fieldName, boolean value) {
        return new BooleanToggleBuilder(fieldName, value);
    }

    public IntSliderBuilder startIntSlider(Component fieldName, int value, int min, int max) {
        return new IntSliderBuilder(fieldName, value, min, max);
    }

    public SubCategoryBuilder startSubCategory(Component fieldName) {
        return new SubCategoryBuilder(fieldName);
    }
}
