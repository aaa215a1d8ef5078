package me.GarsaLin.eGlow.Events;

import me.GarsaLin.eGlow.Reference;
import me.GarsaLin.eGlow.Utils.GlowUtil;
import me.GarsaLin.eGlow.Utils.PlayerInfoUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Restores the last glow on join when the player's glow-on-join switch is on, and lets go of a leaving player.
 */
public class EGlowJoinEvent implements Listener {
	@EventHandler
	public void PlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		PlayerInfoUtil.checkIfExists(player);

		if (PlayerInfoUtil.getGlowOnJoin(player) && !PlayerInfoUtil.getLastType(player).equals("none")
				&& !Reference.blacklist.contains(player.getWorld().getName()))
			GlowUtil.activateGlow(player);
	}

	/**
	 * The timers and the team let go of the player; its last type stays for the next join.
	 */
	@EventHandler
	public void PlayerQuit(PlayerQuitEvent event) {
		GlowUtil.disableGlow(event.getPlayer());
	}
}
