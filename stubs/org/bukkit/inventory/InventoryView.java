/* Stand-in for the Bukkit API (see README): what a player has open, its top inventory over its own. */
package org.bukkit.inventory;

public class InventoryView {
    /** The slot of a click outside the window. */
    public static final int OUTSIDE = -999;

    private final Inventory top;
    private final Inventory bottom;
    private final String title;

    public InventoryView(Inventory top, Inventory bottom, String title) {
        this.top = top;
        this.bottom = bottom;
        this.title = title;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return bottom;
    }

    public String getTitle() {
        return title;
    }
}
