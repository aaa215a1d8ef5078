/* Stand-in for the Bukkit API (see README): a task that the stand-in server runs at its tick. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
    private boolean cancelled;

    public void runTask(Plugin plugin) {
        Bukkit.getServer().schedule(this, 0, 0);
    }

    public void runTaskLater(Plugin plugin, long delay) {
        Bukkit.getServer().schedule(this, delay, 0);
    }

    public void runTaskTimer(Plugin plugin, long delay, long period) {
        Bukkit.getServer().schedule(this, delay, Math.max(1, period));
    }

    /** The stand-in runs async tasks at their tick too, on its main thread, in the order they are due. */
    public void runTaskAsynchronously(Plugin plugin) {
        runTask(plugin);
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
