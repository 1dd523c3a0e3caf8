// Cloth Config replacement (Cloth Config is not served here): a sub-category's title row; its value
// is whether its entries are shown under it, and a click on the title flips that.
package me.shedaniel.clothconfig2.gui.entries;

import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class SubCategoryListEntry extends AbstractConfigListEntry<Boolean> {

    private final List<AbstractConfigListEntry<?>> entries;

    public SubCategoryListEntry(Component fieldName, List<AbstractConfigListEntry<?>> entries, boolean expanded) {
        super(fieldName, null, expanded, null, null, null);
        this.entries = entries;
    }

    public List<AbstractConfigListEntry<?>> getEntries() {
        return entries;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int index, int y, int x, int entryWidth, int entryHeight,
                                   int mouseX, int mouseY, boolean isHovered, float delta) {
        String marker = getValue() ? "v " : "> ";
        graphics.text(Minecraft.getInstance().font, marker + getFieldName().getString(), x - 10, y + 6, 0xFFFFD060);
    }

    @Override
    protected void extractControl(GuiGraphicsExtractor graphics, Font font, int x, int y) {
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        setValue(!getValue());
        return true;
    }
}
