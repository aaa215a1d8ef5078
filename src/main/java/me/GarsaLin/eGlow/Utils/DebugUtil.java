package me.GarsaLin.eGlow.Utils;

import java.io.File;

import me.GarsaLin.eGlow.EGlow;
import me.GarsaLin.eGlow.Reference;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Versions and checks for "eglow debug" and "eglow tab". A plug-in that is not installed has the version "".
 */
public class DebugUtil {
	public static String versionServerDetail = "";
	public static String versionServerSimple = "";
	public static String versionVault = "";
	public static String versionPlaceholderAPI = "";
	public static String versionTabReborn = "";
	public static String versionEGlow = "";

	/**
	 * The oldest TAB version that the compatibility check accepts.
	 */
	private static final String TABminimumVersion = "2.6.0";

	public static void onEnable() {
		versionServerDetail = Bukkit.getVersion();
		versionServerSimple = Bukkit.getBukkitVersion();
		versionVault = getPluginVersion("Vault");
		versionPlaceholderAPI = getPluginVersion("PlaceholderAPI");
		versionTabReborn = getPluginVersion("TAB");
		versionEGlow = EGlow.instance.getDescription().getVersion();
	}

	private static String getPluginVersion(String name) {
		Plugin plugin = Bukkit.getPluginManager().getPlugin(name);
		return plugin == null ? "" : plugin.getDescription().getVersion();
	}

	public static boolean TABisInstalled() {
		return Bukkit.getPluginManager().isPluginEnabled("TAB");
	}

	/**
	 * Compares the installed TAB version with TABminimumVersion number by number; "2.7.1-pre" counts as 2.7.1.
	 */
	public static boolean TABversionIsCompactible() {
		String[] installed = versionTabReborn.split("\\.");
		String[] minimum = TABminimumVersion.split("\\.");
		for (int i = 0; i < minimum.length; i++) {
			String digits = i < installed.length ? installed[i].replaceAll("^(\\d*).*$", "$1") : "";
			int have = digits.isEmpty() ? 0 : Integer.parseInt(digits);
			int need = Integer.parseInt(minimum[i]);
			if (have != need)
				return have > need;
		}
		return true;
	}

	public static boolean PlaceholderAPIisInstalled() {
		return Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI");
	}

	public static boolean VaultisInstalled() {
		return Bukkit.getPluginManager().isPluginEnabled("Vault");
	}

	public static TextComponent TABpluginUpdateText() {
		return getLinkText("&f→ &eClick here to update TAB", "https://www.spigotmc.org/resources/57806/");
	}

	public static TextComponent TABpluginDownloadText() {
		return getLinkText("&f→ &fTAB Reborn Installed&f: &cFalse &e(click here to download it)", "https://www.spigotmc.org/resources/57806/");
	}

	public static TextComponent PlaceholderAPIpluginDownloadText() {
		return getLinkText("  &f→ &eClick here to download PlaceholderAPI", "https://www.spigotmc.org/resources/6245/");
	}

	public static TextComponent VaultpluginDownloadText() {
		return getLinkText("  &f→ &eClick here to download Vault", "https://www.spigotmc.org/resources/34315/");
	}

	/**
	 * A chat text that opens the address when clicked.
	 */
	private static TextComponent getLinkText(String text, String url) {
		TextComponent component = new TextComponent(TextComponent.fromLegacyText(Reference.chatColor(text)));
		component.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, url));
		return component;
	}

	/**
	 * The TAB settings that decide whether TAB takes over the players' scoreboard teams and name tags, which carry
	 * the glow colour. A setting that is a section (unlimited-nametag-prefix-suffix-mode) is read from its "enabled".
	 */
	private static final String[] TABteamSettings = {"change-nametag-prefix", "unlimited-nametag-prefix-suffix-mode"};

	/**
	 * Sends the value of each of TABteamSettings in TAB's config.yml, or one line that the file is missing.
	 */
	public static void advancedTabConfigScan(Player p) {
		File file = new File(Bukkit.getPluginManager().getPlugin("TAB").getDataFolder(), "config.yml");
		if (!file.exists()) {
			p.sendMessage(Reference.chatColor("&f→ &fTAB config.yml&f: &cNot found"));
			return;
		}
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);
		for (String setting : TABteamSettings) {
			if (config.getBoolean(setting + ".enabled", config.getBoolean(setting, false)))
				p.sendMessage(Reference.chatColor("&f→ &f" + setting + "&f: &ctrue &f(TAB takes over the glow's team)"));
			else
				p.sendMessage(Reference.chatColor("&f→ &f" + setting + "&f: &afalse"));
		}
	}
}
