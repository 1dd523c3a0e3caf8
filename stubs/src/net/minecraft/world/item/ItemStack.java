// Stand-in for Minecraft's ItemStack (Minecraft is not served here): an item and a count.
package net.minecraft.world.item;

public class ItemStack {

    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    /** An empty stack is air, whatever it held. */
    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
