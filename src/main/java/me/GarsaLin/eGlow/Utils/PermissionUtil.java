/*
 * Holds the permission nodes as constants and answers checks: hasPermission passes when the sender
 * has the node itself or eglow.admin. getPermission builds a node from a glow key, and each key it
 * maps gives the same text as the constant of that colour; for instance, getPermission("darkaqua")
 * equals colorDarkAquaPermission.
 */
package me.GarsaLin.eGlow.Utils;

import org.bukkit.command.CommandSender;

/**
 * The plug-in's permissions: eglow.command.<command>, eglow.color.<colour> for a solid colour (and rainbow),
 * eglow.blink.<colour> for its blink, and eglow.admin, which holds them all.
 */
public class PermissionUtil {
	public static final String guiPermission = "eglow.command.gui";
	public static final String helpPermission = "eglow.command.help";
	public static final String togglePermission = "eglow.command.toggle";
	public static final String listPermission = "eglow.command.list";
	public static final String glowPermission = "eglow.command.glow";
	/**
	 * Giving a glow to another player with "eglow set" is checked against this node, whose suffix
	 * is set rather than the constant's own name.
	 */
	public static final String glowOthersPermission = "eglow.command.set";
	public static final String reloadPermission = "eglow.command.reload";
	/**
	 * Passes every check made through hasPermission, without each node being granted.
	 */
	public static final String adminAllPermission = "eglow.admin";

	/**
	 * Rainbow has a colour node only; there is no blink node for it.
	 */
	public static final String colorRainbowPermission = "eglow.color.rainbow";
	public static final String colorRedPermission = "eglow.color.red";
	public static final String colorDarkRedPermission = "eglow.color.darkred";
	public static final String colorGoldPermission = "eglow.color.gold";
	public static final String colorYellowPermission = "eglow.color.yellow";
	public static final String colorGreenPermission = "eglow.color.green";
	public static final String colorDarkGreenPermission = "eglow.color.darkgreen";
	public static final String colorAquaPermission = "eglow.color.aqua";
	public static final String colorDarkAquaPermission = "eglow.color.darkaqua";
	public static final String colorBluePermission = "eglow.color.blue";
	public static final String colorDarkBluePermission = "eglow.color.darkblue";
	public static final String colorPurplePermission = "eglow.color.purple";
	public static final String colorPinkPermission = "eglow.color.pink";
	public static final String colorWhitePermission = "eglow.color.white";
	public static final String colorGrayPermission = "eglow.color.gray";
	public static final String colorDarkGrayPermission = "eglow.color.darkgray";
	public static final String colorBlackPermission = "eglow.color.black";

	/**
	 * Blink nodes are separate from the colour nodes, so a player holding eglow.color.red alone
	 * cannot blink red.
	 */
	public static final String colorBlinkRedPermission = "eglow.blink.red";
	public static final String colorBlinkDarkRedPermission = "eglow.blink.darkred";
	public static final String colorBlinkGoldPermission = "eglow.blink.gold";
	public static final String colorBlinkYellowPermission = "eglow.blink.yellow";
	public static final String colorBlinkGreenPermission = "eglow.blink.green";
	public static final String colorBlinkDarkGreenPermission = "eglow.blink.darkgreen";
	public static final String colorBlinkAquaPermission = "eglow.blink.aqua";
	public static final String colorBlinkDarkAquaPermission = "eglow.blink.darkaqua";
	public static final String colorBlinkBluePermission = "eglow.blink.blue";
	public static final String colorBlinkDarkBluePermission = "eglow.blink.darkblue";
	public static final String colorBlinkPurplePermission = "eglow.blink.purple";
	public static final String colorBlinkPinkPermission = "eglow.blink.pink";
	public static final String colorBlinkWhitePermission = "eglow.blink.white";
	public static final String colorBlinkGrayPermission = "eglow.blink.gray";
	public static final String colorBlinkDarkGrayPermission = "eglow.blink.darkgray";
	public static final String colorBlinkBlackPermission = "eglow.blink.black";

	/**
	 * An admin without the node still passes; for example, hasPermission(sender,
	 * colorRedPermission) is true for a sender with eglow.admin and no colour nodes.
	 */
	public static boolean hasPermission(CommandSender sender, String permission) {
		return sender.hasPermission(permission) || sender.hasPermission(adminAllPermission);
	}

	/**
	 * The permission of a key that the code builds: a colour ("red", also "none"), or "blink" + colour ("blinkred").
	 */
	public static String getPermission(String key) {
		// Only the leading "blink" is cut, so "blinkred" gives eglow.blink.red, while "red" and
		// "none" fall through to eglow.color.red and eglow.color.none; no colour in the list
		// starts with "blink", so no plain colour takes this branch.
		if (key.startsWith("blink"))
			return "eglow.blink." + key.substring("blink".length());
		return "eglow.color." + key;
	}
}
