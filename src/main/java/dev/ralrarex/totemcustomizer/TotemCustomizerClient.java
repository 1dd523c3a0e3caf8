/*
 * Client entry point that registers a config hotkey, a per-tick handler and a HUD layer drawn
 * after the existing ones. Every tick lowers the shared flashTicks counter toward zero and opens
 * the config screen for each queued key press. Each frame, the HUD draws the pop flash with an
 * alpha proportional to the remaining ticks, plus an optional totem count under the crosshair.
 * Both HUD parts depend on the master enabled flag and on a player being present.
 */
package dev.ralrarex.totemcustomizer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class TotemCustomizerClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Unbound by default (-1).
        KeyMapping openConfig = KeyMappingHelper.registerKeyMapping(
                new KeyMapping(
                        "key.kairostotemcustomizer.open_config",
                        -1,
                        KeyMapping.Category.register(Identifier.fromNamespaceAndPath("kairostotemcustomizer", "main"))
                )
        );

        ClientTickEvents.END_CLIENT_TICK.register(mc -> {
            // Count down the screen-flash overlay regardless of whether you're in a world.
            if (TotemCustomizerState.flashTicks > 0) {
                TotemCustomizerState.flashTicks--;
            }
            // The loop drains every press queued since the last tick. Each press builds a new
            // config screen parented to whatever screen is open at that moment.
            while (openConfig.consumeClick()) {
                mc.setScreen(ConfigScreen.build(mc.screen));
            }
        });

        HudElementRegistry.addLast(
                Identifier.fromNamespaceAndPath("kairostotemcustomizer", "overlay"),
                (graphics, renderTickCounter) -> {
                    TotemCustomizerConfig cfg = TotemCustomizerConfig.get();
                    if (!cfg.enabled) {
                        return;
                    }
                    Minecraft mc = Minecraft.getInstance();
                    if (mc == null || mc.player == null) {
                        return;
                    }
                    int width = graphics.guiWidth();
                    int height = graphics.guiHeight();

                    // Totem-pop screen flash: a solid color that fades as flashTicks counts down.
                    if (cfg.showOverlay && TotemCustomizerState.flashTicks > 0) {
                        // Opacity percent times the remaining fraction of 20 ticks. For example,
                        // 40% with 20 ticks left gives 102, and with 10 left gives 51. The result
                        // rounds to 0 near the end, and the check below then skips the fill.
                        int alpha = Math.round(255 * (cfg.overlayOpacity / 100f)
                                * (TotemCustomizerState.flashTicks / 20f));
                        if (alpha > 0) {
                            graphics.fill(0, 0, width, height,
                                    (alpha << 24) | (cfg.overlayColor & 0xFFFFFF));
                        }
                    }

                    // Total totems across the whole inventory.
                    if (cfg.showTotemCount) {
                        Inventory inv = mc.player.getInventory();
                        int count = 0;
                        // Walks every slot the inventory container reports and sums the stack
                        // sizes, so a stack of 3 adds 3.
                        for (int i = 0; i < inv.getContainerSize(); i++) {
                            ItemStack stack = inv.getItem(i);
                            if (stack != null && stack.getItem() == Items.TOTEM_OF_UNDYING) {
                                count += stack.getCount();
                            }
                        }
                        // Drawn centered 9 pixels below the screen's middle, in opaque white, even
                        // when the count is 0.
                        graphics.centeredText(mc.font, String.valueOf(count),
                                width / 2, height / 2 + 9, 0xFFFFFFFF);
                    }
                }
        );
    }
}
