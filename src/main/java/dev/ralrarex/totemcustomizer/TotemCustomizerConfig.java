package dev.ralrarex.totemcustomizer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * All settings. Persisted as kairostotemcustomizer.json in the config folder.
 */
public class TotemCustomizerConfig {

    /**
     * Master switch; the HUD checks it before drawing anything.
     */
    public boolean enabled = true;

    // Pop animation
    public boolean hideAnimation = false;
    public int xPosition = 0;     // 0 = center, -100 left edge, 100 right edge
    public int yPosition = 70;    // 0 = center, 100 bottom edge, -100 top edge
    public int popScale = 100;    // percent, 100 = vanilla
    public boolean disableRotations = false;
    public boolean disableZoom = false;
    public int animationDuration = 40; // ticks, 40 = 2 seconds (vanilla)

    // Held totem
    public int heldTotemSize = 100; // percent
    public boolean disableEquipAnimation = false;
    public boolean sizeAnimation = false;
    public int sizeAnimationSpeed = 5;
    public int minTotemSize = 80;   // percent, lower bound of the size animation
    public int maxTotemSize = 120;  // percent, upper bound of the size animation

    // Overlay
    public boolean showTotemCount = false; // total totems in the player's inventory
    public boolean showOverlay = false;    // flash the screen when your totem pops
    public int overlayColor = 0xFF4040;
    public int overlayOpacity = 40;        // percent

    // Pop animation position
    public boolean lockPosition = false; // removes the horizontal wobble so the pop lands in the exact same place every time

    // Particles
    public boolean particlesEnabled = true;
    public int emitterLifetime = 30;      // ticks, vanilla = 30
    public int verticalOffset = 0;        // in tenths of a block, vanilla = 0
    public int particleSpeed = 100;       // percent, vanilla = 100
    public int particleLifetime = 100;    // percent, vanilla = 100
    public boolean showOwnParticles = true;  // off = your own totem pop makes no particles
    public int particleMultiplier = 100;  // percent, vanilla = 100
    public int particleSize = 100;        // percent, vanilla = 100
    public boolean overrideParticleColors = false;
    public int particleColor1 = 0xB3B319;      // main color (75%)
    public int particleColor2 = 0x26801A;      // accent color (25%)
    public boolean particleFade = false;       // on = particles blend toward the fade color as they age
    public int particleFadeColor = 0xFFFFFF;   // blend target when particleFade is on

    /**
     * Relative path, so it resolves against the game's working directory.
     */
    private static final Path FILE = Paths.get("config", "kairostotemcustomizer.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Loaded on first get(); every caller shares and mutates this one instance.
     */
    private static TotemCustomizerConfig instance;

    public static TotemCustomizerConfig get() {
        if (instance == null) {
            instance = load();
        }
        return instance;
    }

    private static TotemCustomizerConfig load() {
        try {
            if (Files.exists(FILE)) {
                // Gson returns null for an empty file, which falls through to defaults.
                TotemCustomizerConfig cfg = GSON.fromJson(Files.readString(FILE), TotemCustomizerConfig.class);
                if (cfg != null) {
                    return cfg; // missing fields keep their field initializers
                }
            }
        } catch (Exception ignored) {
            // Unreadable config just falls back to defaults.
        }
        // Defaults are not written to disk until save runs.
        return new TotemCustomizerConfig();
    }

    public static void save() {
        try {
            // Creates the config folder if absent so the first save succeeds.
            Files.createDirectories(FILE.getParent());
            // Write failures are dropped silently; the in-memory settings still apply for this
            // session.
            Files.writeString(FILE, GSON.toJson(get()));
        } catch (IOException ignored) {
        }
    }
}
