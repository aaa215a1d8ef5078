/* Stand-in for the Bukkit API (see README): the owner of an inventory. */
package org.bukkit.inventory;

public interface InventoryHolder {
}
