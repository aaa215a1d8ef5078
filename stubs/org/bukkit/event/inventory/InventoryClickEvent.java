/* Stand-in for the Bukkit API (see README): a click in an open inventory view. */
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
    private final Player player;
    private final Inventory clicked;
    private final int slot;
    private final boolean rightClick;
    private boolean cancelled;

    public InventoryClickEvent(Player player, Inventory clicked, int slot, boolean rightClick) {
        this.player = player;
        this.clicked = clicked;
        this.slot = slot;
        this.rightClick = rightClick;
    }

    public InventoryView getView() {
        // Unlike Bukkit, whose event keeps the view it was created with, this reads the player's
        // open view at each call.
        return player.getOpenInventory();
    }

    public Player getWhoClicked() {
        return player;
    }

    public Inventory getClickedInventory() {
        return clicked;
    }

    /** The top inventory of the view. */
    public Inventory getInventory() {
        return getView().getTopInventory();
    }

    /** The slot in the clicked inventory. */
    public int getSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return clicked == null ? null : clicked.getItem(slot);
    }

    public boolean isRightClick() {
        return rightClick;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
