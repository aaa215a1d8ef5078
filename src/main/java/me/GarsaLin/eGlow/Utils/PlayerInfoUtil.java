package me.GarsaLin.eGlow.Utils;

import java.util.HashMap;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * Each player's info, kept in memory by the player's UUID while the server runs.
 */
public class PlayerInfoUtil {
	/**
	 * The last glow type, as GlowUtil builds it; "none" for a new player.
	 */
	private static HashMap<UUID, String> lastTypes = new HashMap<UUID, String>();

	/**
	 * Whether the last glow comes back on join; on for a new player.
	 */
	private static HashMap<UUID, Boolean> glowOnJoin = new HashMap<UUID, Boolean>();

	public static void checkIfExists(Player p) {
		if (!lastTypes.containsKey(p.getUniqueId())) {
			lastTypes.put(p.getUniqueId(), "none");
			glowOnJoin.put(p.getUniqueId(), true);
		}
	}

	public static String getLastType(Player p) {
		return lastTypes.get(p.getUniqueId());
	}

	public static void setLastType(Player p, String type) {
		lastTypes.put(p.getUniqueId(), type);
	}

	/**
	 * "fast" when the last type is a fast one, else "slow".
	 */
	public static String getLastSpeed(Player p) {
		if (getLastType(p).contains("fast"))
			return "fast";
		else
			return "slow";
	}

	public static boolean getGlowOnJoin(Player p) {
		return glowOnJoin.get(p.getUniqueId());
	}

	public static void switchGlowOnJoin(Player p) {
		glowOnJoin.put(p.getUniqueId(), !getGlowOnJoin(p));
	}
}
