/*
 * Turns a player's glow on, off or into an animation, and keeps the chosen type in two places:
 * PlayerInfoUtil's last type and the glowingPlayers map, whose keys count as glowing. A type
 * string is one of three forms: a plain color such as "red", a speed plus "rainbow" such as
 * "fastrainbow", or "blink" plus a color plus a speed such as "blinkredslow". The readers below
 * take that string apart again by substring. Static colors go straight through toggleColor to
 * TeamUtil, while blink and rainbow players go into one of four maps, each driving a repeating
 * Bukkit task that changes TeamUtil state every period and stops itself once its map is empty.
 */
package me.GarsaLin.eGlow.Utils;

import java.util.HashMap;

import me.GarsaLin.eGlow.Configs.EGlowMessageConfig;
import me.GarsaLin.eGlow.Dependencies.VaultUtil;
import me.GarsaLin.eGlow.EGlow;
import me.GarsaLin.eGlow.Reference;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class GlowUtil {

	/**
	 * A present key means glow is on, and the value is the type string last applied. Entries are
	 * removed by disableGlow, by a re-activation, and by toggleColor(false) when the entity still
	 * glows.
	 */
	private static HashMap<Player, String> glowingPlayers = new HashMap<Player, String>();

	/**
	 * Validates the request, then replaces any running state before applying the new one. Example:
	 * ("red","blink","slow") passes because speed is blink, and becomes "blinkredslow";
	 * ("rainbow","medium","") returns without changes. An empty speed takes the plain color
	 * branch, where "none" is recorded as glowing even though toggleColor(true) shows nothing.
	 */
	public static void activateGlow(Player p, String color, String speed, String effect) {
		color = color.toLowerCase();
		speed = speed.toLowerCase();
		effect = effect.toLowerCase();

		if (!speed.equals("")) {
			if (color.equals("rainbow")) {
				if (!speed.equals("slow") && !speed.equals("fast"))
					return;
			} else if (!speed.equals("blink") && !effect.equals("slow") && !effect.equals("fast"))
				return;

			// The concatenation order must match what activateGlow(Player), getColor and
			// getGlowingColor strip back apart.
			String type = speed + color + effect;
			// Only an animated previous type is torn down here. Its player leaves the timer map,
			// then team and glow are cleared before the new entry is put, since toggleColor(false)
			// can remove the player from glowingPlayers.
			if (glowingPlayers.containsKey(p) && (glowingPlayers.get(p).contains("slow") || glowingPlayers.get(p).contains("fast"))) {
				toggleEffect(p, glowingPlayers.get(p), false);
				toggleColor(p, color, false);
				glowingPlayers.remove(p);
			}
			// Adds the player to a timer map; the team color and glow appear only when that timer
			// next runs.
			toggleEffect(p, type, true);
			PlayerInfoUtil.setLastType(p, type);
			glowingPlayers.put(p, type);
			// Refreshed after every change of glow state.
			VaultUtil.updatePlayerTabName(p);
		} else {
			if (glowingPlayers.containsKey(p)) {
				String lastType = PlayerInfoUtil.getLastType(p);
				if (lastType.contains("slow") || lastType.contains("fast"))
					toggleEffect(p, lastType, false);
				toggleColor(p, color, false);
				glowingPlayers.remove(p);
			}
			// Stored before toggleColor(true), which only touches TeamUtil; a color unknown to
			// getColorFromString gives a null team.
			PlayerInfoUtil.setLastType(p, color);
			glowingPlayers.put(p, color);
			toggleColor(p, color, true);
			VaultUtil.updatePlayerTabName(p);
		}
	}

	/**
	 * Rebuilds color, speed and effect from the stored last type and re-applies it. Example:
	 * "blinkredslow" gives speed blink, effect slow and color red; "fastrainbow" gives color
	 * rainbow and speed fast; anything else is passed on as a plain color with an empty speed.
	 */
	public static void activateGlow(Player p) {
		String lastType = PlayerInfoUtil.getLastType(p);
		String speed = "";
		String effect = "";
		String color = "";

		if (lastType.contains("blink")) {
			speed = "blink";
			if (lastType.contains("slow")) {
				effect = "slow";
				color = lastType.replace("slow", "").replace("blink", "");
			}
			else {
				// A blink type without "slow" is taken as fast.
				effect = "fast";
				color = lastType.replace("fast", "").replace("blink", "");
			}
		}
		else if (lastType.contains("rainbow")) {
			color = "rainbow";
			speed = lastType.replace("rainbow", "");
		} else {
			color = lastType;
		}
		activateGlow(p, color, speed, effect);
	}

	/**
	 * Ends any animation and clears team and glow for a player in glowingPlayers; the tab name is
	 * refreshed even when the player was not glowing.
	 */
	public static void disableGlow(Player p) {
		String type = glowingPlayers.get(p);

		if (glowingPlayers.containsKey(p)) {
			if (type.contains("slow") || type.contains("fast")) {
				toggleEffect(p, type, false);
				// The color is ignored when turning off, so null is passed.
				toggleColor(p, null, false);
				glowingPlayers.remove(p);
			} else {
				toggleColor(p, type, false);
				glowingPlayers.remove(p);
			}
		}
		VaultUtil.updatePlayerTabName(p);
	}

	/**
	 * Used by the blink timers. It sets glow and team color without touching glowingPlayers, so a
	 * blink phase that turns glow off still leaves the player counted as glowing. Both branches do
	 * the same apart from the flag passed.
	 */
	public static void fakeToggleColor(Player p, String color, boolean bool) {
		if (bool == false) {
			TeamUtil.setGlowing(p, bool);
			if (color != null)
				TeamUtil.setTeam(p, getColorFromString(color.toLowerCase()));
		} else {
			TeamUtil.setGlowing(p, bool);
			if (color != null)
				TeamUtil.setTeam(p, getColorFromString(color.toLowerCase()));
		}
	}

	/**
	 * Turning off clears glow and team for any color value, null included. Turning on needs a
	 * non-null color and does nothing for "none". Rainbow timers call this at every step, and it
	 * sets the team before the glow.
	 */
	public static void toggleColor(Player p, String color, boolean bool) {
		if (bool == false) {
			// The player leaves glowingPlayers only when the entity currently glows.
			if (p.isGlowing())
				glowingPlayers.remove(p);
			TeamUtil.setGlowing(p, bool);
			TeamUtil.setTeam(p, null);
		} else {
			if (!"none".equals(color)) {
				TeamUtil.setTeam(p, getColorFromString(color.toLowerCase()));
				TeamUtil.setGlowing(p, bool);
			}
		}
	}

	/**
	 * True while the player has an entry in glowingPlayers, including blink phases where the glow
	 * is off.
	 */
	public static boolean glowingStatus(Player p) {
		if (glowingPlayers.containsKey(p))
			return true;
		else
			return false;
	}

	/**
	 * Builds the display text for the stored type from EGlowMessageConfig texts, puts the &e code
	 * in front, and passes the result through Reference.chatColor. Example: "blinkredslow" becomes
	 * textBlinking, the translated red name and textSlow, separated by spaces.
	 */
	public static String getGlowingColor(Player p) {
		String lastType = PlayerInfoUtil.getLastType(p);
		String speed = "";
		String effect = "";
		String color = "";

		if (lastType.contains("blink")) {
			speed = EGlowMessageConfig.textBlinking;
			if (lastType.contains("slow")) {
				effect = EGlowMessageConfig.textSlow;
				color = lastType.replace("slow", "").replace("blink", "");
			}
			else {
				effect = EGlowMessageConfig.textFast;
				color = lastType.replace("fast", "").replace("blink", "");
			}

			return Reference.chatColor("&e" + speed + " " + getTranslatedColor(color) + " " + effect);
		}
		else if (lastType.contains("rainbow")) {
			// Color codes inside the configured rainbow text are stripped so the leading &e
			// applies to it.
			color = ChatColor.stripColor(EGlowMessageConfig.textRainbow);

			if (lastType.contains("slow")) {
				effect = EGlowMessageConfig.textSlow;
			} else {
				effect = EGlowMessageConfig.textFast;
			}
			return Reference.chatColor("&e" + color + " " + effect);
		}
		else {
			color = lastType;
			// Unknown colors translate to an empty string.
			return Reference.chatColor("&e" + getTranslatedColor(color));
		}
	}

	/**
	 * Strips every type word to leave the base color: "blinkredslow" gives "red", while
	 * "fastrainbow" gives an empty string.
	 */
	public static String getColor(Player p) {
		String color = PlayerInfoUtil.getLastType(p);
		color = color.replace("blink", "");
		color = color.replace("rainbow", "");
		color = color.replace("slow", "").replace("fast", "");
		return color;
	}

	/**
	 * Returns the full stored type string, not only its effect part.
	 */
	public static String getEffect(Player p) {
		return PlayerInfoUtil.getLastType(p);
	}

	/**
	 * Repeats activateGlow's validation and type composition. It returns true only when the
	 * composed type equals the stored last type and the player is in glowingPlayers, so an invalid
	 * request always gives false.
	 */
	public static boolean sameColor(Player p, String color, String speed, String effect) {
		color = color.toLowerCase();
		speed = speed.toLowerCase();
		effect = effect.toLowerCase();

		String lastType = PlayerInfoUtil.getLastType(p);

		if (!speed.equals("")) {
			if (color.equals("rainbow")) {
				if (!speed.equals("slow") && !speed.equals("fast"))
					return false;
			} else if (!speed.equals("blink") && !effect.equals("slow") && !effect.equals("fast")) {
				return false;
			}
			String type = speed + color + effect;
			if (lastType.equals(type)) {
				if (glowingPlayers.containsKey(p)) {
					return true;
				}
			}
		} else {
			if (lastType.equals(color)) {
				if (glowingPlayers.containsKey(p)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * runTaskTimer periods are counted in server ticks; with a configured delay of 2, the period
	 * is 20 ticks. These values are read once, when the class loads.
	 */
	private static int slowDelay = Reference.slowDelay * 10;
	private static int fastDelay = Reference.fastDelay * 10;

	/**
	 * Blink maps hold whether the player is shown glowing on the last tick; rainbow maps hold the
	 * index 0-6 of the next color. The timers tick on the main thread, where the commands and
	 * menu clicks change these maps and flags.
	 */
	private static HashMap<Player, Boolean> slowBlinkEffect = new HashMap<Player, Boolean>();
	private static HashMap<Player, Boolean> fastBlinkEffect = new HashMap<Player, Boolean>();
	private static HashMap<Player, Integer> slowRainbowEffect = new HashMap<Player, Integer>();
	private static HashMap<Player, Integer> fastRainbowEffect = new HashMap<Player, Integer>();

	/**
	 * Set while a timer of that kind is scheduled. A map can be empty while its timer still waits
	 * for its next run, and the flag keeps a second timer from starting then.
	 */
	private static boolean slowBlinkActive = false;
	private static boolean fastBlinkActive = false;
	private static boolean slowRainbowActive = false;
	private static boolean fastRainbowActive = false;

	/**
	 * Adds or removes the player in the map chosen by the type: blink by fast or otherwise slow,
	 * then rainbow by fast or otherwise slow. Only when that map is empty does a call also start
	 * its timer, and only if the flag shows none is scheduled. The timer first runs one tick later
	 * and then repeats every period.
	 */
	private static void toggleEffect(Player p, String type, boolean bool) {
		if (type.contains("blink")) {
			if (type.contains("fast")) {
				if (fastBlinkEffect.isEmpty()) {
					if (bool == true) {
						if (!fastBlinkEffect.containsKey(p))
							fastBlinkEffect.put(p, false);
					}
					if (fastBlinkActive)
						return;
					else
						fastBlinkActive = true;

					new BukkitRunnable() {
						@Override
						public void run() {
							// Each run flips the stored phase, so a player shown glowing goes dark
							// and the other way round, keeping the team color from getColor.
							for(Player p : fastBlinkEffect.keySet()) {
								String color = GlowUtil.getColor(p);
								if (fastBlinkEffect.get(p)) {
									GlowUtil.fakeToggleColor(p, color, false);
									fastBlinkEffect.replace(p, false);
								} else {
									GlowUtil.fakeToggleColor(p, color, true);
									fastBlinkEffect.replace(p, true);
								}
							}
							// Checked after the loop, so the timer ends on the first run that
							// finds no players and clears the flag to allow a new start.
							if (fastBlinkEffect.isEmpty()) {
								fastBlinkActive = false;
								cancel();
							}
						}
					}.runTaskTimer(EGlow.instance, 1, fastDelay);
				} else if (bool == false) {
					fastBlinkEffect.remove(p);
				} else {
					if (!fastBlinkEffect.containsKey(p))
						fastBlinkEffect.put(p, false);
				}
			} else {
				if (slowBlinkEffect.isEmpty()) {
					if (bool == true) {
						if (!slowBlinkEffect.containsKey(p))
							slowBlinkEffect.put(p, false);
					}
					if (slowBlinkActive)
						return;
					else
						slowBlinkActive = true;

					new BukkitRunnable() {
						@Override
						public void run() {
							for(Player p : slowBlinkEffect.keySet()) {
								String color = GlowUtil.getColor(p);
								if (slowBlinkEffect.get(p)) {
									GlowUtil.fakeToggleColor(p, color, false);
									slowBlinkEffect.replace(p, false);
								} else {
									GlowUtil.fakeToggleColor(p, color, true);
									slowBlinkEffect.replace(p, true);
								}
							}

							if (slowBlinkEffect.isEmpty()) {
								slowBlinkActive = false;
								cancel();
							}
						}
					}.runTaskTimer(EGlow.instance, 1, slowDelay);
				} else if (bool == false) {
					slowBlinkEffect.remove(p);
				} else {
					if (!slowBlinkEffect.containsKey(p))
						slowBlinkEffect.put(p, false);
				}
			}
		} else if (type.contains("fast")) {
			if (fastRainbowEffect.isEmpty()) {
				if (bool == true) {
					if (!fastRainbowEffect.containsKey(p))
						fastRainbowEffect.put(p, 0);
				}
				if (fastRainbowActive)
					return;
				else
					fastRainbowActive = true;

				new BukkitRunnable() {
					@Override
					public void run() {
						// The index picks the next of seven colors, red through pink, then wraps
						// from 6 back to 0; a new player starts at 0, which is red.
						for(Player p : fastRainbowEffect.keySet()) {
							switch(fastRainbowEffect.get(p)) {
								case 0:
									GlowUtil.toggleColor(p, "red", true);
									fastRainbowEffect.replace(p, 1);
									break;
								case 1:
									GlowUtil.toggleColor(p, "gold", true);
									fastRainbowEffect.replace(p, 2);
									break;
								case 2:
									GlowUtil.toggleColor(p, "yellow", true);
									fastRainbowEffect.replace(p, 3);
									break;
								case 3:
									GlowUtil.toggleColor(p, "green", true);
									fastRainbowEffect.replace(p, 4);
									break;
								case 4:
									GlowUtil.toggleColor(p, "aqua", true);
									fastRainbowEffect.replace(p, 5);
									break;
								case 5:
									GlowUtil.toggleColor(p, "blue", true);
									fastRainbowEffect.replace(p, 6);
									break;
								case 6:
									GlowUtil.toggleColor(p, "pink", true);
									fastRainbowEffect.replace(p, 0);
									break;
							}
						}
						if (fastRainbowEffect.isEmpty()) {
							fastRainbowActive = false;
							cancel();
						}
					}
				}.runTaskTimer(EGlow.instance, 1, fastDelay);
			} else if (bool == false) {
				fastRainbowEffect.remove(p);
			} else {
				if (!fastRainbowEffect.containsKey(p))
					fastRainbowEffect.put(p, 0);
			}
		} else {
			if (slowRainbowEffect.isEmpty()) {
				if (bool == true) {
					if (!slowRainbowEffect.containsKey(p))
						slowRainbowEffect.put(p, 0);
				}
				if (slowRainbowActive)
					return;
				else
					slowRainbowActive = true;

				new BukkitRunnable() {
					@Override
					public void run() {
						// The same seven-step cycle as the fast timer, at the slow period.
						for(Player p : slowRainbowEffect.keySet()) {
							switch(slowRainbowEffect.get(p)) {
								case 0:
									GlowUtil.toggleColor(p, "red", true);
									slowRainbowEffect.replace(p, 1);
									break;
								case 1:
									GlowUtil.toggleColor(p, "gold", true);
									slowRainbowEffect.replace(p, 2);
									break;
								case 2:
									GlowUtil.toggleColor(p, "yellow", true);
									slowRainbowEffect.replace(p, 3);
									break;
								case 3:
									GlowUtil.toggleColor(p, "green", true);
									slowRainbowEffect.replace(p, 4);
									break;
								case 4:
									GlowUtil.toggleColor(p, "aqua", true);
									slowRainbowEffect.replace(p, 5);
									break;
								case 5:
									GlowUtil.toggleColor(p, "blue", true);
									slowRainbowEffect.replace(p, 6);
									break;
								case 6:
									GlowUtil.toggleColor(p, "pink", true);
									slowRainbowEffect.replace(p, 0);
									break;
							}
						}
						if (slowRainbowEffect.isEmpty()) {
							slowRainbowActive = false;
							cancel();
						}
					}
				}.runTaskTimer(EGlow.instance, 1, slowDelay);
			} else if (bool == false) {
				slowRainbowEffect.remove(p);
			} else {
				if (!slowRainbowEffect.containsKey(p))
					slowRainbowEffect.put(p, 0);
			}
		}
	}

	/**
	 * Maps a color word to its configured display name. "none" is handled here but not in
	 * getColorFromString, and any other word gives an empty string.
	 */
	private static String getTranslatedColor(String color) {
		switch(color) {
			case "none":
				return EGlowMessageConfig.colorNone;
			case "white":
				return EGlowMessageConfig.colorWhite;
			case "gray":
				return EGlowMessageConfig.colorGray;
			case "darkgray":
				return EGlowMessageConfig.colorDarkGray;
			case "black":
				return EGlowMessageConfig.colorBlack;
			case "red":
				return EGlowMessageConfig.colorRed;
			case "gold":
				return EGlowMessageConfig.colorGold;
			case "yellow":
				return EGlowMessageConfig.colorYellow;
			case "green":
				return EGlowMessageConfig.colorGreen;
			case "darkgreen":
				return EGlowMessageConfig.colorDarkGreen;
			case "aqua":
				return EGlowMessageConfig.colorAqua;
			case "darkaqua":
				return EGlowMessageConfig.colorDarkAqua;
			case "blue":
				return EGlowMessageConfig.colorBlue;
			case "darkblue":
				return EGlowMessageConfig.colorDarkBlue;
			case "pink":
				return EGlowMessageConfig.colorPink;
			case "purple":
				return EGlowMessageConfig.colorPurple;
			case "darkred":
				return EGlowMessageConfig.colorDarkRed;
			default:
				return "";
		}
	}

	/**
	 * Maps a lower-case color word to a ChatColor: pink is LIGHT_PURPLE and purple is DARK_PURPLE.
	 * "none" or an unknown word gives null, which toggleColor passes on to TeamUtil.setTeam.
	 */
	public static ChatColor getColorFromString(String color) {
		switch(color) {
			case "white":
				return ChatColor.WHITE;
			case "gray":
				return ChatColor.GRAY;
			case "darkgray":
				return ChatColor.DARK_GRAY;
			case "black":
				return ChatColor.BLACK;
			case "red":
				return ChatColor.RED;
			case "gold":
				return ChatColor.GOLD;
			case "yellow":
				return ChatColor.YELLOW;
			case "green":
				return ChatColor.GREEN;
			case "darkgreen":
				return ChatColor.DARK_GREEN;
			case "aqua":
				return ChatColor.AQUA;
			case "darkaqua":
				return ChatColor.DARK_AQUA;
			case "blue":
				return ChatColor.BLUE;
			case "darkblue":
				return ChatColor.DARK_BLUE;
			case "pink":
				return ChatColor.LIGHT_PURPLE;
			case "purple":
				return ChatColor.DARK_PURPLE;
			case "darkred":
				return ChatColor.DARK_RED;
			default:
				return null;
		}
	}

}
