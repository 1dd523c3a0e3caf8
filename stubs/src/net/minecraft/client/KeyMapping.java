// Stand-in for Minecraft's KeyMapping (Minecraft is not served here): a named action bound to a key
// code (-1: unbound), counting the presses that are not consumed yet.
package net.minecraft.client;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping {

    /** The mappings the client keeps (its Controls list), by name. */
    public static final Map<String, KeyMapping> ALL = new LinkedHashMap<>();

    private final String name;
    private int key;
    private int clickCount;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setKey(int key) {
        this.key = key;
    }

    /** A key press: every kept mapping bound to the key counts one more click. */
    public static void click(int key) {
        for (KeyMapping mapping : ALL.values()) {
            if (key != -1 && mapping.key == key) {
                mapping.clickCount++;
            }
        }
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {

        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
