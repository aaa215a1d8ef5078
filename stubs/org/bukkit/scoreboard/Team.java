/* Stand-in for the Bukkit API (see README): a scoreboard team; its colour is its members' outline colour. */
package org.bukkit.scoreboard;

import java.util.LinkedHashSet;
import java.util.Set;

import org.bukkit.ChatColor;

public class Team {
    private final Scoreboard scoreboard;
    private final String name;
    private final Set<String> entries = new LinkedHashSet<String>();
    private ChatColor color = ChatColor.RESET;

    Team(Scoreboard scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ChatColor getColor() {
        return color;
    }

    public void setColor(ChatColor color) {
        this.color = color;
    }

    /** Takes the entry out of its former team first. */
    public void addEntry(String entry) {
        Team former = scoreboard.getEntryTeam(entry);
        if (former != null)
            former.removeEntry(entry);
        entries.add(entry);
    }

    public boolean removeEntry(String entry) {
        return entries.remove(entry);
    }

    public boolean hasEntry(String entry) {
        return entries.contains(entry);
    }
}
