/* Stand-in for the Vault API (see README): the chat service that gives a player's prefix. */
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public abstract class Chat {
    public abstract String getPlayerPrefix(Player player);
}
