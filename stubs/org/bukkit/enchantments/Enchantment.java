/* Stand-in for the Bukkit API (see README): an enchantment; only the one the plug-in names. */
package org.bukkit.enchantments;

public class Enchantment {
    public static final Enchantment DURABILITY = new Enchantment();

    private Enchantment() {
    }
}
