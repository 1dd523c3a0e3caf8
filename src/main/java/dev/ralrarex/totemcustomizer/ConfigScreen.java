/*
 * Assembles the Cloth Config screen with three tabs whose rows are grouped into expanded
 * subcategories. Each row starts from the current field of the shared TotemCustomizerConfig and
 * writes edits back into that same object through its save lambda. The saving runnable then writes
 * the whole object to disk. The helpers at the bottom use the static entry builder, which build
 * assigns before creating any row.
 */
package dev.ralrarex.totemcustomizer;

import java.util.Optional;
import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;
import me.shedaniel.clothconfig2.gui.entries.BooleanListEntry;
import me.shedaniel.clothconfig2.gui.entries.IntegerSliderEntry;
import me.shedaniel.clothconfig2.impl.builders.SubCategoryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds the config GUI: a "General" tab for overall mod settings, held totem and overlay options,
 * a "Pop Animation" tab with the pop behavior, and a "Particles" tab with the particle settings.
 */
public class ConfigScreen {

    /**
     * Set once per build call and read by every helper. Calling a helper before build has run
     * leaves it null.
     */
    private static ConfigEntryBuilder entryBuilder;

    public static Screen build(Screen parent) {
        TotemCustomizerConfig cfg = TotemCustomizerConfig.get();

        // TotemCustomizerConfig::save serializes the same instance that the save lambdas below
        // have just updated, so edits reach the file only through this runnable.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(text("Vexa's Totem Customizer"))
                .setSavingRunnable(TotemCustomizerConfig::save);
        // Must come before the first toggle, slider or colorPicker call, since all of them read
        // this field.
        entryBuilder = builder.entryBuilder();

        // ---------------- General ----------------
        ConfigCategory general = builder.getOrCreateCategory(text("General"));
        // toggle takes its arguments as name, tooltip, default, save lambda and current value. The
        // default passed here is what the reset action restores, and it matches the config field's
        // initializer.
        general.addEntry(toggle("Mod Enabled",
                "Master switch for everything. Off = fully vanilla.",
                true, v -> cfg.enabled = v, cfg.enabled));

        SubCategoryBuilder handCat = entryBuilder.startSubCategory(text("Held Totem"))
                .setExpanded(true);
        // slider takes its arguments as name, tooltip, default, min, max, display suffix, current
        // value and save lambda. Here the range is 25 to 200 and the label reads like "100%".
        handCat.add(slider("Held Totem Size",
                "Size of the totem in your hand or offhand (first person).",
                100, 25, 200, "%", cfg.heldTotemSize, v -> cfg.heldTotemSize = v));
        handCat.add(toggle("Disable Equip Animation",
                "No raise-up animation when the totem is equipped.",
                false, v -> cfg.disableEquipAnimation = v, cfg.disableEquipAnimation));
        handCat.add(toggle("Size Animation",
                "The held totem smoothly grows and shrinks.",
                false, v -> cfg.sizeAnimation = v, cfg.sizeAnimation));
        handCat.add(slider("Size Animation Speed",
                "How fast the totem pulses.",
                5, 1, 20, "", cfg.sizeAnimationSpeed, v -> cfg.sizeAnimationSpeed = v));
        handCat.add(slider("Minimum Totem Size",
                "Smallest size during the animation.",
                80, 25, 200, "%", cfg.minTotemSize, v -> cfg.minTotemSize = v));
        handCat.add(slider("Maximum Totem Size",
                "Largest size during the animation.",
                120, 25, 200, "%", cfg.maxTotemSize, v -> cfg.maxTotemSize = v));
        general.addEntry(handCat.build());

        SubCategoryBuilder overlayCat = entryBuilder.startSubCategory(text("Overlay"))
                .setExpanded(true);
        overlayCat.add(toggle("Show Totem Count",
                "Shows how many totems you carry under the crosshair.",
                false, v -> cfg.showTotemCount = v, cfg.showTotemCount));
        overlayCat.add(toggle("Flash on Pop",
                "Flashes a color over the screen when your totem pops.",
                false, v -> cfg.showOverlay = v, cfg.showOverlay));
        // colorPicker takes the current value before the default, which is the reverse of toggle
        // and slider. Only the low 24 RGB bits are used.
        overlayCat.add(colorPicker("Flash Color",
                "Color of the screen flash.", cfg.overlayColor, 0xFF4040,
                v -> cfg.overlayColor = v));
        overlayCat.add(slider("Flash Opacity",
                "How strong the flash is.", 40, 5, 100, "%",
                cfg.overlayOpacity, v -> cfg.overlayOpacity = v));
        general.addEntry(overlayCat.build());

        // ---------------- Pop Animation ----------------
        ConfigCategory pop = builder.getOrCreateCategory(text("Pop Animation"));

        SubCategoryBuilder posCat = entryBuilder.startSubCategory(text("Position"))
                .setExpanded(true);
        // Signed percentages of the screen, where the sign picks the side. The tooltip text is the
        // only place in this file where that meaning is recorded.
        posCat.add(slider("X Position",
                "0 = center, -100 = left edge, 100 = right edge.",
                0, -100, 100, "%", cfg.xPosition, v -> cfg.xPosition = v));
        posCat.add(slider("Y Position (Height)",
                "0 = center, 100 = bottom edge, -100 = top edge.",
                70, -100, 100, "%", cfg.yPosition, v -> cfg.yPosition = v));
        posCat.add(toggle("Lock Position",
                "Removes the random sideways wobble so the totem pops in the exact same spot every time.",
                false, v -> cfg.lockPosition = v, cfg.lockPosition));
        pop.addEntry(posCat.build());

        SubCategoryBuilder animCat = entryBuilder.startSubCategory(text("Style"))
                .setExpanded(true);
        animCat.add(toggle("Hide Pop Animation",
                "Completely hides the totem pop (particles still show).",
                false, v -> cfg.hideAnimation = v, cfg.hideAnimation));
        // Pop size allows up to 300%, a wider range than the 25 to 200 used for the held totem.
        animCat.add(slider("Pop Size",
                "Size of the popping totem. 100% = vanilla.",
                100, 25, 300, "%", cfg.popScale, v -> cfg.popScale = v));
        // The " ticks" suffix begins with a space so the label reads "40 ticks" rather than
        // "40ticks".
        animCat.add(slider("Animation Length",
                "How long the pop lasts. Vanilla is 40 ticks (2 seconds).",
                40, 5, 100, " ticks", cfg.animationDuration, v -> cfg.animationDuration = v));
        animCat.add(toggle("Disable Rotations",
                "Totem stays upright instead of spinning.",
                false, v -> cfg.disableRotations = v, cfg.disableRotations));
        animCat.add(toggle("Disable Zoom",
                "Totem keeps one steady size instead of flying at the screen.",
                false, v -> cfg.disableZoom = v, cfg.disableZoom));
        pop.addEntry(animCat.build());

        // ---------------- Particles ----------------
        ConfigCategory particles = builder.getOrCreateCategory(text("Particles"));

        SubCategoryBuilder pGeneral = entryBuilder.startSubCategory(text("General"))
                .setExpanded(true);
        pGeneral.add(toggle("Show Particles", "Master switch for totem pop particles.",
                true, v -> cfg.particlesEnabled = v, cfg.particlesEnabled));
        pGeneral.add(toggle("Show Own Particles",
                "Off = your own totem pop makes no particles, but other players' pops still do.",
                true, v -> cfg.showOwnParticles = v, cfg.showOwnParticles));
        // Zero is allowed here, which means no particles, while Particle Size and Lifetime keep a
        // floor of 25.
        pGeneral.add(slider("Particle Amount",
                "How many particles spawn. 100% = vanilla.",
                100, 0, 500, "%", cfg.particleMultiplier, v -> cfg.particleMultiplier = v));
        pGeneral.add(slider("Particle Size",
                "Size of each particle. 100% = vanilla.",
                100, 25, 300, "%", cfg.particleSize, v -> cfg.particleSize = v));
        pGeneral.add(slider("Particle Speed",
                "How fast the particles fly outward.",
                100, 0, 300, "%", cfg.particleSpeed, v -> cfg.particleSpeed = v));
        pGeneral.add(slider("Particle Lifetime",
                "How long each particle lasts.",
                100, 25, 400, "%", cfg.particleLifetime, v -> cfg.particleLifetime = v));
        particles.addEntry(pGeneral.build());

        SubCategoryBuilder emitter = entryBuilder.startSubCategory(text("Emitter"))
                .setExpanded(true);
        emitter.add(slider("Emitter Lifetime",
                "How long the pop keeps spawning particles. Vanilla is 30.",
                30, 5, 100, " ticks", cfg.emitterLifetime, v -> cfg.emitterLifetime = v));
        // The stored integer is in tenths of a block, so the range of -30 to 30 covers -3.0 to 3.0
        // blocks.
        emitter.add(sliderBlocks("Vertical Offset",
                "Moves where the particles spawn up or down.",
                0, -30, 30, cfg.verticalOffset, v -> cfg.verticalOffset = v));
        particles.addEntry(emitter.build());

        SubCategoryBuilder colors = entryBuilder.startSubCategory(text("Colors"))
                .setExpanded(true);
        colors.add(toggle("Custom Colors",
                "Use the two colors below instead of vanilla yellow/green.",
                false, v -> cfg.overrideParticleColors = v, cfg.overrideParticleColors));
        // The 75% and 25% in these labels are display text only. Nothing in this file applies that
        // split.
        colors.add(colorPicker("Main Color (75%)",
                "Color of most of the particles.", cfg.particleColor1, 0xB3B319,
                v -> cfg.particleColor1 = v));
        colors.add(colorPicker("Accent Color (25%)",
                "Color of the rarer particles.", cfg.particleColor2, 0x26801A,
                v -> cfg.particleColor2 = v));
        colors.add(toggle("Fade Colors",
                "Particles blend toward the fade color as they age.",
                false, v -> cfg.particleFade = v, cfg.particleFade));
        // Like the two colors above, this row stays editable whether or not its toggle is on.
        colors.add(colorPicker("Fade Color",
                "Color the particles fade into over their lifetime.",
                cfg.particleFadeColor, 0xFFFFFF, v -> cfg.particleFadeColor = v));
        particles.addEntry(colors.build());

        // The returned screen keeps the parent passed in, so closing it goes back to whatever
        // screen opened it.
        return builder.build();
    }

    // ---------------- helpers ----------------

    private static Component text(String s) {
        return Component.literal(s);
    }

    /**
     * Wraps startBooleanToggle with a literal name and tooltip. The value parameter comes last so
     * that each call site reads as label, text, default, then the field pair.
     */
    private static BooleanListEntry toggle(String name, String tooltip, boolean def,
                                           Consumer<Boolean> save, boolean value) {
        return entryBuilder.startBooleanToggle(text(name), value)
                .setDefaultValue(def)
                .setTooltip(text(tooltip))
                .setSaveConsumer(save)
                .build();
    }

    /**
     * The text getter concatenates the raw integer with the suffix. For example, 40 with " ticks"
     * shows "40 ticks" and -15 with "%" shows "-15%". The slider clamps input to min and max, but
     * the config field takes whatever value it holds when saved.
     */
    private static IntegerSliderEntry slider(String name, String tooltip, int def, int min, int max,
                                             String suffix, int value, Consumer<Integer> save) {
        return entryBuilder.startIntSlider(text(name), value, min, max)
                .setDefaultValue(def)
                .setTextGetter(v -> text(v + suffix))
                .setTooltip(text(tooltip))
                .setSaveConsumer(save)
                .build();
    }

    // Slider stored in tenths of a block, shown as blocks.
    private static IntegerSliderEntry sliderBlocks(String name, String tooltip, int def, int min, int max,
                                                   int value, Consumer<Integer> save) {
        // Divides by 10.0 so the label shows a decimal. For example, -15 displays as "-1.5 blocks"
        // and 0 as "0.0 blocks", while the saved value stays the integer.
        return entryBuilder.startIntSlider(text(name), value, min, max)
                .setDefaultValue(def)
                .setTextGetter(v -> text((v / 10.0) + " blocks"))
                .setTooltip(text(tooltip))
                .setSaveConsumer(save)
                .build();
    }

    /**
     * The default is captured in a supplier for the reset button. The tooltip gets a fixed hint
     * appended, telling the user to click the swatch, after the caller's sentence.
     */
    private static ColorPickerEntry colorPicker(String name, String tooltip, int value, int def,
                                                Consumer<Integer> save) {
        return new ColorPickerEntry(
                text(name),
                value,
                text("Reset"),
                () -> def,
                save,
                () -> Optional.of(new Component[]{text(tooltip + " Click the color square to open the picker.")}));
    }
}
