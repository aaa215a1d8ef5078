package me.GarsaLin.eGlow.Configs;

import java.io.File;

import me.GarsaLin.eGlow.EGlow;

import org.bukkit.configuration.file.YamlConfiguration;

public class EGlowMainConfig {
	/**
	 * The plug-in's config.yml: the world blacklist and the slow and fast effect delays.
	 */
	public static YamlConfiguration config;

	/**
	 * Reads config.yml from the data folder, writing the default from the jar when it is missing.
	 */
	public static void reload() {
		File file = new File(EGlow.instance.getDataFolder(), "config.yml");
		if (!file.exists())
			EGlow.instance.saveResource("config.yml", false);
		config = YamlConfiguration.loadConfiguration(file);
	}
}
