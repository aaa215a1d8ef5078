/* Stand-in for the Citizens API (see README): the NPC's scoreboard team colour, the colour of its outline. */
package net.citizensnpcs.trait;

import net.citizensnpcs.api.trait.Trait;

import org.bukkit.ChatColor;

public class ScoreboardTrait extends Trait {
    private ChatColor color;

    public ScoreboardTrait() {
        super("scoreboardtrait");
    }

    public ChatColor getColor() {
        return color;
    }

    public void setColor(ChatColor color) {
        this.color = color;
    }
}
