// Stand-in for Minecraft's client-side player (Minecraft is not served here): the local player and
// the other players the client sees, each with an inventory.
package net.minecraft.client.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class AbstractClientPlayer extends LivingEntity {

    private final Inventory inventory = new Inventory();

    public AbstractClientPlayer(double x, double y, double z) {
        super(x, y, z);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return inventory.getItem(hand == InteractionHand.MAIN_HAND ? inventory.selected : Inventory.SLOT_OFFHAND);
    }
}
