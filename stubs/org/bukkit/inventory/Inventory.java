/* Stand-in for the Bukkit API (see README): slots of items with a title. */
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {
    private final InventoryType type;
    private final String name;
    private final ItemStack[] items;

    public Inventory(InventoryType type, int size, String name) {
        this.type = type;
        this.name = name;
        this.items = new ItemStack[size];
    }

    public InventoryType getType() {
        return type;
    }

    /** The title, as servers up to 1.13 give it. */
    public String getName() {
        return name;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
