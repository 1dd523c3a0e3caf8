// Stand-in for Minecraft's Item (Minecraft is not served here): an item type, compared by identity.
package net.minecraft.world.item;

public class Item {

    private final String id;

    public Item(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
