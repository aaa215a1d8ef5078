package me.GarsaLin.eGlow;

import me.GarsaLin.eGlow.Commands.EGlowCommand;
import me.GarsaLin.eGlow.Configs.EGlowMainConfig;
import me.GarsaLin.eGlow.Configs.EGlowMessageConfig;
import me.GarsaLin.eGlow.Events.EGlowInventoryEvent;
import me.GarsaLin.eGlow.Events.EGlowJoinEvent;
import me.GarsaLin.eGlow.Utils.DebugUtil;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class EGlow extends JavaPlugin {
	/**
	 * The running plug-in; timers and tasks are scheduled on it.
	 */
	public static EGlow instance;

	/**
	 * The minor number of the server's Bukkit version: 16 for 1.16.5, 12 for 1.12.2. Up to 12 the menu uses the legacy
	 * materials.
	 */
	public static int versionNumber;

	@Override
	public void onEnable() {
		instance = this;
		versionNumber = Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].split("\\.")[1]);

		EGlowMainConfig.reload();
		EGlowMessageConfig.reload();
		Reference.onEnable();
		DebugUtil.onEnable();

		getCommand("eglow").setExecutor(new EGlowCommand());
		Bukkit.getPluginManager().registerEvents(new EGlowInventoryEvent(), this);
		Bukkit.getPluginManager().registerEvents(new EGlowJoinEvent(), this);
	}
}
