/* Stand-in for the Bukkit API (see README): an online player of the stand-in server; what it is sent is printed. */
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final boolean op;
    private final Set<String> permissions = new HashSet<String>();
    private final Inventory inventory = new Inventory(InventoryType.PLAYER, 36, "container.inventory");
    private final Spigot spigot = new Spigot();
    private World world;
    private String playerListName;
    private InventoryView openInventory;

    public Player(String name, boolean op, World world) {
        this.name = name;
        this.op = op;
        this.world = world;
        this.playerListName = name;
        closeInventory();
    }

    public String getName() {
        return name;
    }

    /** The offline-mode id: the same name gives the same id. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getDisplayName() {
        return name;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String name) {
        playerListName = name == null ? this.name : name;
    }

    public World getWorld() {
        return world;
    }

    public void setWorld(World world) {
        this.world = world;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    /** Operators hold every permission, as with a server's default permissions. */
    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        Bukkit.getServer().print("[" + name + "] " + ChatColor.stripColor(message));
    }

    public InventoryView openInventory(Inventory top) {
        openInventory = new InventoryView(top, inventory, top.getName());
        return openInventory;
    }

    /** Without a menu open, the top inventory is the player's crafting grid. */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = new InventoryView(new Inventory(InventoryType.CRAFTING, 5, "container.crafting"), inventory, "container.crafting");
    }

    /** Sends the inventory to the client; the stand-in has no client, so there is nothing to do. */
    public void updateInventory() {
    }

    public Spigot spigot() {
        return spigot;
    }

    public class Spigot {
        public void sendMessage(BaseComponent... components) {
            Player.this.sendMessage(BaseComponent.toLegacyText(components));
        }
    }
}
