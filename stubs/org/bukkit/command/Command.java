/* Stand-in for the Bukkit API (see README): a command; the plug-in only receives it. */
package org.bukkit.command;

public class Command {
}
