// Stand-in for Minecraft's GuiGraphicsExtractor (Minecraft is not served here): paints fills and text
// onto an image the size of the GUI, and keeps the texts and the screen-wide fills for the frame to
// print.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class GuiGraphicsExtractor {

    public record Text(String text, int x, int y, int color) {
    }

    public final BufferedImage image;
    public final List<Text> texts = new ArrayList<>();
    /** ARGB colours of the fills that covered the whole GUI (backgrounds and flashes). */
    public final List<Integer> overlays = new ArrayList<>();
    private final Graphics2D g;

    public GuiGraphicsExtractor(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        g = image.createGraphics();
    }

    public int guiWidth() {
        return image.getWidth();
    }

    public int guiHeight() {
        return image.getHeight();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        fillGradient(x1, y1, x2, y2, color, color);
    }

    /** A vertical gradient from the top colour to the bottom colour. */
    public void fillGradient(int x1, int y1, int x2, int y2, int top, int bottom) {
        if (x1 <= 0 && y1 <= 0 && x2 >= guiWidth() && y2 >= guiHeight()) {
            overlays.add(top);
        }
        g.setPaint(new GradientPaint(0, y1, new Color(top, true), 0, y2, new Color(bottom, true)));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Text whose top left corner is at x, y. */
    public void text(Font font, String text, int x, int y, int color) {
        texts.add(new Text(text, x, y, color));
        g.setFont(font.awt);
        g.setColor(new Color(color, true));
        g.drawString(text, x, y + g.getFontMetrics().getAscent());
    }

    public void centeredText(Font font, String text, int x, int y, int color) {
        text(font, text, x - g.getFontMetrics(font.awt).stringWidth(text) / 2, y, color);
    }
}
