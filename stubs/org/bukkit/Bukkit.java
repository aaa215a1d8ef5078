/* Stand-in for the Bukkit API (see README): the server's static front, backed by the stand-in server. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scoreboard.ScoreboardManager;

import standin.StandInServer;

public final class Bukkit {
    private static StandInServer server;

    public static void setServer(StandInServer server) {
        Bukkit.server = server;
    }

    public static StandInServer getServer() {
        return server;
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, title);
    }

    /** The online player of that name, in any case, or null. */
    public static Player getPlayer(String name) {
        return server.players.get(name.toLowerCase());
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static ServicesManager getServicesManager() {
        return server.servicesManager;
    }

    public static ScoreboardManager getScoreboardManager() {
        return server.scoreboardManager;
    }

    /** For example "git-StandIn (MC: 1.16.5)". */
    public static String getVersion() {
        return "git-StandIn (MC: " + server.bukkitVersion.split("-")[0] + ")";
    }

    /** For example "1.16.5-R0.1-SNAPSHOT". */
    public static String getBukkitVersion() {
        return server.bukkitVersion;
    }
}
