package dev.ralrarex.totemcustomizer;

/**
 * Runtime state for the totem customizer HUD: the screen-flash overlay countdown.
 */
public class TotemCustomizerState {

    /** Ticks remaining for the totem-pop screen flash; counted down every client tick. */
    public static int flashTicks = 0;
}
