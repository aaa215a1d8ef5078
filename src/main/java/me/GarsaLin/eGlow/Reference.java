package me.GarsaLin.eGlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.GarsaLin.eGlow.Configs.EGlowMainConfig;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class Reference {
	/**
	 * Names of the worlds where glowing is disabled.
	 */
	public static List<String> blacklist = new ArrayList<String>();

	/**
	 * Every colour word of "eglow list" in lower case, and rainbow.
	 */
	public static List<String> availableColors = Arrays.asList("red", "darkred", "gold", "yellow", "green", "darkgreen", "aqua",
			"darkaqua", "blue", "darkblue", "purple", "pink", "white", "gray", "darkgray", "black", "rainbow");

	/**
	 * Effect delays from the main config; GlowUtil turns them into ticks as delay x 10.
	 */
	public static int slowDelay;
	public static int fastDelay;

	/**
	 * Set when the Citizens plug-in is present and enabled.
	 */
	public static boolean usingCitizens;

	/**
	 * Takes the settings from the main config and the server; runs at the start and on "eglow reload".
	 */
	public static void onEnable() {
		blacklist = EGlowMainConfig.config.getStringList("world-blacklist");
		slowDelay = EGlowMainConfig.config.getInt("delay-slow", 2);
		fastDelay = EGlowMainConfig.config.getInt("delay-fast", 1);
		usingCitizens = Bukkit.getPluginManager().isPluginEnabled("Citizens");
	}

	/**
	 * Turns & colour codes into colours.
	 */
	public static String chatColor(String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
}
