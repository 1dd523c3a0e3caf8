// Cloth Config replacement (Cloth Config is not served here): the built config screen. One tab per
// category; the selected tab's entries in rows, a sub-category as a title row with its entries under
// it; Save hands every entry's value to its save consumer, runs the saving runnable and returns to
// the parent; closing returns without saving.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.gui.entries.SubCategoryListEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * Cloth Config's screen scrolls its rows and offers Cancel beside Save, but here rows never scroll
 * and Save is the only button.
 */
public class ClothConfigScreen extends Screen {

    private static final int TAB_WIDTH = 120;
    private static final int TAB_Y = 22;
    private static final int ROWS_Y = 50;
    private static final int ROW_HEIGHT = 24;
    private static final int ROW_X = 30;
    private static final int SAVE_WIDTH = 80;

    private final Screen parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;
    private int selectedTab;

    public ClothConfigScreen(Screen parent, Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    /** The category's rows; a sub-category's entries follow its title while it is expanded, or always. */
    private static List<AbstractConfigListEntry<?>> rows(ConfigCategory category, boolean all) {
        List<AbstractConfigListEntry<?>> rows = new ArrayList<>();
        for (AbstractConfigListEntry<?> entry : category.getEntries()) {
            rows.add(entry);
            if (entry instanceof SubCategoryListEntry sub && (all || sub.getValue())) {
                rows.addAll(sub.getEntries());
            }
        }
        return rows;
    }

    private int tabX(int tab) {
        return (width - categories.size() * TAB_WIDTH) / 2 + tab * TAB_WIDTH;
    }

    private int saveY() {
        return height - 28;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        Font font = Minecraft.getInstance().font;
        graphics.centeredText(font, title.getString(), width / 2, 8, 0xFFFFFFFF);
        for (int i = 0; i < categories.size(); i++) {
            AbstractConfigListEntry.button(graphics, font, tabX(i) + 2, TAB_Y, TAB_WIDTH - 4,
                    categories.get(i).getName().getString(), i != selectedTab);
        }
        List<AbstractConfigListEntry<?>> rows = rows(categories.get(selectedTab), false);
        AbstractConfigListEntry<?> hovered = null;
        for (int i = 0; i < rows.size(); i++) {
            int y = ROWS_Y + i * ROW_HEIGHT;
            boolean isHovered = mouseY >= y && mouseY < y + ROW_HEIGHT && mouseX >= ROW_X && mouseX < width - ROW_X;
            rows.get(i).extractRenderState(graphics, i, y, ROW_X, width - 2 * ROW_X, ROW_HEIGHT, mouseX, mouseY, isHovered, partialTick);
            hovered = isHovered ? rows.get(i) : hovered;
        }
        AbstractConfigListEntry.button(graphics, font, (width - SAVE_WIDTH) / 2, saveY(), SAVE_WIDTH, "Save", true);
        if (hovered != null && hovered.getTooltip().isPresent()) {
            Component[] lines = hovered.getTooltip().get();
            for (int i = 0; i < lines.length; i++) {
                graphics.text(font, lines[i].getString(), mouseX + 12, mouseY + 12 + 12 * i, 0xFFFFFFA0);
            }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double x = event.x();
        double y = event.y();
        for (int i = 0; i < categories.size(); i++) {
            if (y >= TAB_Y && y < TAB_Y + 20 && x >= tabX(i) && x < tabX(i) + TAB_WIDTH) {
                selectedTab = i;
                return true;
            }
        }
        if (y >= saveY() && y < saveY() + 20 && Math.abs(x - width / 2.0) < SAVE_WIDTH / 2.0) {
            save();
            return true;
        }
        List<AbstractConfigListEntry<?>> rows = rows(categories.get(selectedTab), false);
        int row = (int) Math.floor((y - ROWS_Y) / ROW_HEIGHT);
        return row >= 0 && row < rows.size() && rows.get(row).mouseClicked(event, doubleClick);
    }

    /**
     * Saves every entry of every tab without the error check that Cloth Config makes before it
     * lets a save through.
     */
    private void save() {
        for (ConfigCategory category : categories) {
            rows(category, true).forEach(AbstractConfigListEntry::save);
        }
        savingRunnable.run();
        onClose();
    }

    /**
     * Returns to the parent at once, whereas Cloth Config first asks for confirmation when entries
     * were edited.
     */
    @Override
    public void onClose() {
        Minecraft.getInstance().setScreen(parent);
    }
}
