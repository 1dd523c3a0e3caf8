// Stand-in for the Minecraft client (Minecraft is not served here): the local player and the level,
// the open screen and the mouse, the client tick and a frame.
package net.minecraft.client;

import java.util.Arrays;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.ScreenEffectRenderer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Minecraft {

    /**
     * A fixed GUI size; Minecraft derives the GUI size from the window size and the GUI scale
     * option.
     */
    public static final int GUI_WIDTH = 960;
    public static final int GUI_HEIGHT = 540;

    private static Minecraft instance;

    public final Font font = new Font();
    /**
     * Level and player always exist here; Minecraft leaves both null while no world is loaded.
     */
    public final ClientLevel level = new ClientLevel();
    public final AbstractClientPlayer player = new AbstractClientPlayer(0, 64, 0);
    public final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    public final ScreenEffectRenderer screenEffectRenderer = new ScreenEffectRenderer();
    public Screen screen;
    private int mouseX;
    private int mouseY;
    private int mouseButton;

    /** What one frame drew: the 3D items with their poses, and the GUI. */
    public record Frame(SubmitNodeCollector world, GuiGraphicsExtractor gui) {
    }

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /** Opens the screen at the GUI's size; null closes the open one. */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(GUI_WIDTH, GUI_HEIGHT);
        }
    }

    public void tick() {
        itemInHandRenderer.tick(player);
        screenEffectRenderer.tick();
        level.tick();
        for (ClientTickEvents.EndTick handler : ClientTickEvents.END_CLIENT_TICK.handlers()) {
            handler.onEndTick(this);
        }
    }

    public Frame frame() {
        SubmitNodeCollector world = new SubmitNodeCollector();
        itemInHandRenderer.renderHandsWithItems(0.0F, new PoseStack(), world, player, 0xF000F0);
        screenEffectRenderer.renderItemActivationAnimation(new PoseStack(), 0.0F, world);
        GuiGraphicsExtractor gui = new GuiGraphicsExtractor(GUI_WIDTH, GUI_HEIGHT);
        gui.fill(0, 0, GUI_WIDTH, GUI_HEIGHT, 0xFF6F9FD0);
        for (HudElement element : HudElementRegistry.elements()) {
            element.render(gui, 0.0F);
        }
        if (screen != null) {
            screen.extractRenderState(gui, mouseX, mouseY, 0.0F);
        }
        return new Frame(world, gui);
    }

    /**
     * A totem saves the entity. The local player uses up one totem from a hand, main hand first, and
     * sees the activation animation; without one it is not saved. Every pop emits totem particles.
     */
    public boolean popTotem(Entity entity) {
        // The client itself decides the save and uses up the totem; in Minecraft the server does
        // both, and the client only shows the pop.
        if (entity == player) {
            ItemStack totem = Arrays.stream(InteractionHand.values()).map(player::getItemInHand)
                    .filter(stack -> stack.getItem() == Items.TOTEM_OF_UNDYING).findFirst().orElse(null);
            if (totem == null) {
                return false;
            }
            totem.shrink(1);
            screenEffectRenderer.displayItemActivation(new ItemStack(Items.TOTEM_OF_UNDYING, 1));
        }
        level.createTrackingEmitter(entity, ParticleTypes.TOTEM_OF_UNDYING, 30);
        return true;
    }

    public boolean mouseClicked(int x, int y, int button) {
        mouseX = x;
        mouseY = y;
        mouseButton = button;
        // Never reports a double click; Minecraft passes true for a quick second click of the same
        // button.
        return screen != null && screen.mouseClicked(new MouseButtonEvent(x, y, button), false);
    }

    public boolean mouseDragged(int x, int y) {
        MouseButtonEvent event = new MouseButtonEvent(x, y, mouseButton);
        int dx = x - mouseX;
        int dy = y - mouseY;
        mouseX = x;
        mouseY = y;
        return screen != null && screen.mouseDragged(event, dx, dy);
    }

    public boolean mouseReleased(int x, int y) {
        mouseX = x;
        mouseY = y;
        return screen != null && screen.mouseReleased(new MouseButtonEvent(x, y, mouseButton));
    }
}
