/*
 * Modal HSV color chooser that draws over a dimmed copy of the screen that opened it. The
 * constructor converts the starting RGB to hue, saturation and value. Presses on the square or the
 * strip set a drag mode, and pickAt turns each press or drag position into a new component, then
 * pushes the resulting RGB through the callback at once. A click outside the panel border returns
 * to the parent screen.
 */
package dev.ralrarex.totemcustomizer;

import java.awt.Color;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

/**
 * An in-game color picker: a saturation/value square next to a vertical hue strip, with a live
 * preview. Click or drag on either to choose.
 */
public class PickerScreen extends Screen {

    private static final int SV = 96;
    private static final int HUE_W = 12;
    private static final int GAP = 8;
    private static final int PAD = 10;
    private static final int PREVIEW_H = 16;
    /**
     * The panel works out to 136 by 140 pixels: the 96-pixel square plus gap, strip and padding
     * across, and the square plus preview and padding down.
     */
    private static final int PANEL_W = SV + GAP + HUE_W + PAD * 2;
    private static final int PANEL_H = SV + PREVIEW_H + GAP + PAD * 2;

    private final Screen parent;
    private final Consumer<Integer> apply;

    /**
     * Each component lies in 0..1. Hue is measured top to bottom along the strip, and value runs
     * inverted, with 1 at the top of the square.
     */
    private float hue;
    private float sat;
    private float val;

    private int dragging; // 0 none, 1 sv square, 2 hue strip

    public PickerScreen(Screen parent, int initialRgb, Consumer<Integer> apply) {
        super(Component.literal("Color Picker"));
        this.parent = parent;
        this.apply = apply;
        // Unpacks the red, green and blue bytes. Alpha is ignored, so a color carrying high bits
        // still converts correctly.
        float[] hsv = Color.RGBtoHSB((initialRgb >> 16) & 0xFF, (initialRgb >> 8) & 0xFF, initialRgb & 0xFF, null);
        this.hue = hsv[0];
        this.sat = hsv[1];
        this.val = hsv[2];
    }

    private int panelX() {
        return (this.width - PANEL_W) / 2;
    }

    private int panelY() {
        return (this.height - PANEL_H) / 2;
    }

    private int currentColor() {
        // HSBtoRGB sets the alpha byte to opaque, and masking keeps the callback's value to plain
        // RGB.
        return Color.HSBtoRGB(hue, sat, val) & 0xFFFFFF;
    }

    @Override
    protected void extractBlurredBackground(GuiGraphicsExtractor graphics) {
        // No blur; the parent screen is drawn underneath with a dim layer instead.
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Render the parent screen underneath with the mouse far off-screen so nothing there
        // shows a hover state. Then draw a dim layer over it.
        if (this.parent != null) {
            this.parent.extractRenderState(graphics, -1000, -1000, partialTick);
        }
        graphics.fill(0, 0, this.width, this.height, 0xA0000000);

        int px = panelX();
        int py = panelY();

        // Panel background + border.
        graphics.fill(px - 2, py - 2, px + PANEL_W + 2, py + PANEL_H + 2, 0xFF000000);
        graphics.fill(px - 1, py - 1, px + PANEL_W + 1, py + PANEL_H + 1, 0xFF505050);
        graphics.fill(px, py, px + PANEL_W, py + PANEL_H, 0xFF2B2B2B);

        int svX = px + PAD;
        int svY = py + PAD;

        // Saturation/value square: one column per saturation step at full value (right = full
        // saturation), then a vertical fade to black on top.
        graphics.fill(svX - 1, svY - 1, svX + SV + 1, svY + SV + 1, 0xFF000000);
        for (int column = 0; column < SV; column++) {
            // Divides by SV - 1 so column 0 has saturation 0 and column 95 reaches exactly 1.
            float columnSat = column / (float) (SV - 1);
            int columnColor = 0xFF000000 | (Color.HSBtoRGB(hue, columnSat, 1f) & 0xFFFFFF);
            graphics.fill(svX + column, svY, svX + column + 1, svY + SV, columnColor);
        }
        // A transparent-to-black gradient from top to bottom darkens the columns, so the bottom
        // row is black at every saturation.
        graphics.fillGradient(svX, svY, svX + SV, svY + SV, 0x00000000, 0xFF000000);

        // Hue strip.
        int hueX = svX + SV + GAP;
        graphics.fill(hueX - 1, svY - 1, hueX + HUE_W + 1, svY + SV + 1, 0xFF000000);
        int segments = 6;
        for (int segment = 0; segment < segments; segment++) {
            int top = 0xFF000000 | (Color.HSBtoRGB(segment / (float) segments, 1f, 1f) & 0xFFFFFF);
            int bottom = 0xFF000000 | (Color.HSBtoRGB((segment + 1) / (float) segments, 1f, 1f) & 0xFFFFFF);
            // Six 16-pixel bands, each blending from hue k/6 to (k+1)/6. Together they run from
            // red through the spectrum back to red.
            graphics.fillGradient(hueX, svY + SV * segment / segments,
                    hueX + HUE_W, svY + SV * (segment + 1) / segments, top, bottom);
        }

        // SV marker.
        int markerX = svX + Math.round(sat * (SV - 1));
        // Uses the same 0..95 scaling as pickAt, so the marker lands on the pixel that produced
        // the current values.
        int markerY = svY + Math.round((1f - val) * (SV - 1));
        graphics.fill(markerX - 3, markerY - 3, markerX + 4, markerY + 4, 0xFF000000);
        graphics.fill(markerX - 2, markerY - 2, markerX + 3, markerY + 3, 0xFFFFFFFF);
        graphics.fill(markerX - 1, markerY - 1, markerX + 2, markerY + 2, 0xFF000000 | currentColor());

        // Hue marker.
        int hueY = svY + Math.round(hue * (SV - 1));
        graphics.fill(hueX - 2, hueY - 2, hueX + HUE_W + 2, hueY + 2, 0xFF000000);
        graphics.fill(hueX - 1, hueY - 1, hueX + HUE_W + 1, hueY + 1, 0xFFFFFFFF);

        // Preview swatch.
        int previewY = svY + SV + GAP;
        graphics.fill(svX - 1, previewY - 1, hueX + HUE_W + 1, previewY + PREVIEW_H + 1, 0xFF000000);
        graphics.fill(svX, previewY, hueX + HUE_W, previewY + PREVIEW_H, 0xFF000000 | currentColor());
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        double mx = event.x();
        double my = event.y();
        if (event.button() == 0) {
            int px = panelX();
            int py = panelY();
            int svX = px + PAD;
            int svY = py + PAD;
            int hueX = svX + SV + GAP;
            if (mx >= svX && mx < svX + SV && my >= svY && my < svY + SV) {
                dragging = 1;
                pickAt(mx, my);
                return true;
            }
            if (mx >= hueX && mx < hueX + HUE_W && my >= svY && my < svY + SV) {
                dragging = 2;
                pickAt(mx, my);
                return true;
            }
            // Clicks outside the picker panel close it.
            if (mx < px - 2 || mx >= px + PANEL_W + 2 || my < py - 2 || my >= py + PANEL_H + 2) {
                onClose();
                return true;
            }
        }
        // Every mouse button and click is reported as handled, so nothing falls through to the
        // parent. A left click inside the border but off both controls does nothing.
        return true;
    }

    @Override
    public boolean mouseDragged(MouseButtonEvent event, double dx, double dy) {
        if (dragging != 0) {
            pickAt(event.x(), event.y());
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleased(MouseButtonEvent event) {
        // Any release ends the drag, whichever button it was.
        dragging = 0;
        return true;
    }

    private void pickAt(double mouseX, double mouseY) {
        int svX = panelX() + PAD;
        int svY = panelY() + PAD;
        if (dragging == 1) {
            // Uses offsets from the square's corner with clamping, so dragging past an edge pins
            // the value. For example, a press 48 pixels below the top gives a value of 1 - 48/95,
            // about 0.49.
            sat = clamp((float) (mouseX - svX) / (SV - 1));
            val = 1f - clamp((float) (mouseY - svY) / (SV - 1));
        } else if (dragging == 2) {
            hue = clamp((float) (mouseY - svY) / (SV - 1));
        }
        // Fires on every press and drag step, so the entry updates live. Closing does not restore
        // the starting color.
        apply.accept(currentColor());
    }

    @Override
    public void onClose() {
        // Restores the screen that opened the picker; a null parent simply clears the screen.
        Minecraft.getInstance().setScreen(parent);
    }

    private static float clamp(float value) {
        return value < 0f ? 0f : (value > 1f ? 1f : value);
    }
}
