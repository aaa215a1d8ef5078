package me.GarsaLin.eGlow.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * The outline's colour is the colour of the player's team on the main scoreboard; the plug-in keeps one team a colour,
 * named "eGlow" + the colour's code.
 */
public class TeamUtil {
	public static void setGlowing(Player p, boolean glowing) {
		p.setGlowing(glowing);
	}

	/**
	 * Puts the player into the team of that colour; null takes it out of the plug-in's teams.
	 */
	public static void setTeam(Player p, ChatColor color) {
		Scoreboard scoreboard = Bukkit.getScoreboardManager().getMainScoreboard();

		if (color == null) {
			Team team = scoreboard.getEntryTeam(p.getName());
			if (team != null && team.getName().startsWith("eGlow"))
				team.removeEntry(p.getName());
			return;
		}

		Team team = scoreboard.getTeam("eGlow" + color.getChar());
		if (team == null) {
			team = scoreboard.registerNewTeam("eGlow" + color.getChar());
			team.setColor(color);
		}
		team.addEntry(p.getName());
	}
}
