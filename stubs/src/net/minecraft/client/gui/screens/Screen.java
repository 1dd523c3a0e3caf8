// Stand-in for Minecraft's Screen (Minecraft is not served here): a GUI-sized screen that is drawn
// every frame and gets the mouse.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class Screen {

    protected final Component title;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBlurredBackground(graphics);
    }

    /** Dims what lies behind the screen. */
    protected void extractBlurredBackground(GuiGraphicsExtractor graphics) {
        graphics.fill(0, 0, width, height, 0xC0101010);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        return false;
    }

    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        return false;
    }

    public boolean mouseReleased(MouseButtonEvent event) {
        return false;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }
}
