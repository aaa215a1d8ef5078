/*
 * Handles clicks in the glow selection menu. It decides from the window title whether a click
 * belongs to the menu, cancels that click, and then turns the clicked slot or item into a glow
 * change for the clicking player. Slots 0 to 8 and 10 to 16 each select one fixed color. Any other
 * slot is handled by the material of the clicked item: the join setting, glow on or off, rainbow,
 * blink or plain effects, or the effect speed. Each change goes through GlowUtil for the glow,
 * PermissionUtil for access, InventoryUtil to redraw the open menu and EGlowMessageConfig for the
 * chat reply.
 */
package me.GarsaLin.eGlow.Events;

import me.GarsaLin.eGlow.Configs.EGlowMessageConfig;
import me.GarsaLin.eGlow.EGlow;
import me.GarsaLin.eGlow.Utils.GlowUtil;
import me.GarsaLin.eGlow.Utils.InventoryUtil;
import me.GarsaLin.eGlow.Utils.ItemUtil;
import me.GarsaLin.eGlow.Utils.PermissionUtil;
import me.GarsaLin.eGlow.Utils.PlayerInfoUtil;

import org.apache.commons.lang.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.InventoryView;

/**
 * Holds no fields. Every piece of glow state it reads or changes is reached through static calls,
 * so the outcome depends only on the event and that shared state.
 */
public class EGlowInventoryEvent implements Listener {
	/**
	 * Bukkit calls this for every inventory click on the server, not only in this menu, so each
	 * early return below must leave unrelated inventories untouched. At most one action runs per
	 * click, because every matched branch returns.
	 */
	@EventHandler
	public void InventoryInteract(InventoryClickEvent event) {
		//CANCEL CLICKS OUTSIDE THE MENU WHILE IT IS OPEN
		String invName = "";
		
		// getClickedInventory is null for clicks that land on no inventory, so both version
		// branches below can call it without their own null check.
		if(event.getClickedInventory() == null)
			return;
			
		// From version 13 on, the title comes from the view; older servers read the name of the
		// clicked inventory instead. The two branches also guard different sides of the window.
		if(EGlow.versionNumber >= 13) {
			invName = event.getView().getTitle();
			
			// With the menu open, a click in the player's own inventory below it is cancelled and
			// ends here, so items cannot be moved in or out while the menu is shown.
			if(event.getClickedInventory().getType() == InventoryType.PLAYER) {
				if(invName.contains(EGlowMessageConfig.Prefix)) {
					event.setCancelled(true);
					return;
				}
			}
		} else {
			// On older servers the name comes from the clicked inventory itself, so a click in the
			// player's own inventory yields that inventory's name, not the menu title.
			invName = event.getClickedInventory().getName();
			
			// If the clicked inventory is not the menu, the click is cancelled only when the top
			// of the open view is the menu, and the method returns either way. Any click that gets
			// past this test therefore has the prefix in invName.
			if(event.getClickedInventory().getName().contains(EGlowMessageConfig.Prefix) == false) {
				if(event.getWhoClicked().getOpenInventory().getTopInventory().getName().contains(EGlowMessageConfig.Prefix)) {
					event.setCancelled(true);
				}
				return;
			}
		}
			
		// From version 13 on, a click in a top inventory whose title lacks the prefix reaches this
		// test and fails, so the method ends with nothing done.
		if(invName.contains(EGlowMessageConfig.Prefix)) {
			// The prefix alone is not enough, because the title must also contain textTitle.
			// Exactly version 13 compares with color codes stripped from both sides, while every
			// other version compares the raw strings, codes included.
			if(EGlow.versionNumber == 13) {
				if(ChatColor.stripColor(invName).contains(ChatColor.stripColor(EGlowMessageConfig.textTitle)) == false) {
					return;
				}
			} else {
				if(invName.contains(EGlowMessageConfig.textTitle) == false)
					return;
			}
			
			Player player = (Player) event.getWhoClicked();
			// getSlot is the index within the clicked inventory. Past the checks above that
			// inventory holds the menu title, so the numbers below are menu positions.
			int clickedSlot = event.getSlot();
			
			// A slot of InventoryView.OUTSIDE marks a click outside the window. It returns before
			// the cancel below, so such clicks keep their default handling.
			if(clickedSlot == InventoryView.OUTSIDE)
				return;
			
			// The cancel comes before the item checks, so clicks on empty menu slots are blocked
			// too, not only clicks on buttons.
			event.setCancelled(true);
			
			// An empty slot can report null here, and the click ends after the cancel above.
			if(event.getCurrentItem() == null)
				return;
			
			if(event.getCurrentItem().getType() == null)
				return;
			
			// type is only used by the item checks after the color slot chain, because every color
			// slot branch returns before that point.
			Material type = event.getCurrentItem().getType();
			
			// Slot 0 picks red. Without the permission only noPermission is sent, and with red
			// already active only sameGlow is sent. Otherwise the glow is set, the menu is reset
			// through setDefault, and startGlow is sent with %color% replaced. For example, if
			// colorRed held "red", capitalize turns it into "Red".
			if(clickedSlot == 0) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorRedPermission)) {
					// The two empty strings after the color name match the ones passed to
					// activateGlow below, so the check compares against exactly the glow this slot
					// would set.
					if(GlowUtil.sameColor(player, "red", "", "") == false) {
						// disableGlow runs only when a glow is active, and always before
						// activateGlow, so the old glow is switched off before the new one starts.
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "red", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorRed)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 1) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorDarkRedPermission)) {
					if(GlowUtil.sameColor(player, "darkred", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "darkred", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorDarkRed)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 2) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorGoldPermission)) {
					if(GlowUtil.sameColor(player, "gold", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "gold", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorGold)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 3) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorYellowPermission)) {
					if(GlowUtil.sameColor(player, "yellow", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "yellow", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorYellow)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 4) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorGreenPermission)) {
					if(GlowUtil.sameColor(player, "green", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "green", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorGreen)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 5) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorDarkGreenPermission)) {
					if(GlowUtil.sameColor(player, "darkgreen", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "darkgreen", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorDarkGreen)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 6) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorAquaPermission)) {
					if(GlowUtil.sameColor(player, "aqua", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "aqua", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorAqua)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 7) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorDarkAquaPermission)) {
					if(GlowUtil.sameColor(player, "darkaqua", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "darkaqua", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorDarkAqua)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 8) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorBluePermission)) {
					if(GlowUtil.sameColor(player, "blue", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "blue", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorBlue)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 10) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorDarkBluePermission)) {
					if(GlowUtil.sameColor(player, "darkblue", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "darkblue", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorDarkBlue)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 11) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorPurplePermission)) {
					if(GlowUtil.sameColor(player, "purple", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "purple", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorPurple)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 12) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorPinkPermission)) {
					if(GlowUtil.sameColor(player, "pink", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "pink", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorPink)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 13) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorWhitePermission)) {
					if(GlowUtil.sameColor(player, "white", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "white", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorWhite)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 14) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorGrayPermission)) {
					if(GlowUtil.sameColor(player, "gray", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "gray", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorGray)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 15) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorDarkGrayPermission)) {
					if(GlowUtil.sameColor(player, "darkgray", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "darkgray", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorDarkGray)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(clickedSlot == 16) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.colorBlackPermission)) {
					if(GlowUtil.sameColor(player, "black", "", "") == false) {
						if(GlowUtil.glowingStatus(player))
							GlowUtil.disableGlow(player);
						GlowUtil.activateGlow(player, "black", "", "");
						InventoryUtil.setDefault(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow.replace("%color%", StringUtils.capitalize(EGlowMessageConfig.colorBlack)));
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			}
			
			//SWITCH GLOW ON JOIN
			if(type.equals(ItemUtil.playerHead)) {
				PlayerInfoUtil.switchGlowOnJoin(player);
				InventoryUtil.setHead(event.getInventory(), player);
				player.updateInventory();
				return;
			} 
			//GLOWSTONE/GUNPOWDER
			else if(type.equals(Material.GLOWSTONE_DUST)) {
				// A click on glowstone dust disables the glow, calls toggleColor with "none", and
				// then passes gunpowder to switchActive. The gunpowder branch below passes
				// glowstone dust back, so the two items work as one on and off button.
				if(PermissionUtil.hasPermission(player, PermissionUtil.togglePermission)) {
					GlowUtil.disableGlow(player);
					GlowUtil.toggleColor(player, "none", false); //"false" because enabled turn false
					
					InventoryUtil.switchActive(event.getInventory(), ItemUtil.gunpowder, player);
					InventoryUtil.setHead(event.getInventory(), player);
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.glowDisable);
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(type.equals(ItemUtil.gunpowder)) {
				if(PermissionUtil.hasPermission(player, PermissionUtil.togglePermission)) {
					// When getLastType returns "none", no glow starts and noLastColor is sent
					// instead. Otherwise activateGlow is called with the player alone, and the
					// button flips back to glowstone dust.
					if(PlayerInfoUtil.getLastType(player).equals("none") == false) {
						GlowUtil.activateGlow(player);
						InventoryUtil.switchActive(event.getInventory(), Material.GLOWSTONE_DUST, player);
						InventoryUtil.setHead(event.getInventory(), player);
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.glowEnable);
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noLastColor);
					}
				} else {
					player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
				}
				return;
			} else if(type.equals(Material.ENDER_PEARL)) {
				// A right click on the ender pearl sets a rainbow at the speed the menu currently
				// holds, but only while the player already glows. If the player does not glow,
				// nothing is sent and the click just returns.
				if(event.isRightClick()) {
					if(PermissionUtil.hasPermission(player, PermissionUtil.colorRainbowPermission)) {
						if(GlowUtil.glowingStatus(player)) {
							GlowUtil.disableGlow(player);
							GlowUtil.activateGlow(player, "rainbow", InventoryUtil.getSpeed(event.getInventory()), "");
							InventoryUtil.switchEffect(event.getInventory(), Material.NETHER_STAR, player);
							InventoryUtil.switchActive(event.getInventory(), Material.GLOWSTONE_DUST, player);
							InventoryUtil.setHead(event.getInventory(), player);
							player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.guiEffectUpdate);
						}
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
					}
					return;
				} else {
					// Any other click on the pearl sets blink on the current color. It needs an
					// active glow and a non-empty color, and otherwise nothing happens. The
					// permission name is built from the color: a color of "red" asks getPermission
					// for "blinkred".
					if(GlowUtil.glowingStatus(player)) {
						if(GlowUtil.getColor(player).equals("") == false) {
							if(PermissionUtil.hasPermission(player, PermissionUtil.getPermission("blink" + GlowUtil.getColor(player)))) {
								GlowUtil.disableGlow(player);
								// getColor is read again after disableGlow, so blink keeps the
								// previous color only as long as disableGlow leaves that value in
								// place.
								GlowUtil.activateGlow(player, GlowUtil.getColor(player), "blink", InventoryUtil.getSpeed(event.getInventory()));
								InventoryUtil.switchEffect(event.getInventory(), Material.ENDER_PEARL, player);
								InventoryUtil.switchActive(event.getInventory(), Material.GLOWSTONE_DUST, player);
								InventoryUtil.setHead(event.getInventory(), player);
								player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.guiEffectUpdate);
							} else {
								player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
							}
						}
					}
				}
				return;
			} else if(type.equals(ItemUtil.enderEye)) {
				// A right click on the eye of ender also sets a rainbow at the menu speed. It
				// first checks sameColor with that speed and sends sameGlow if the same rainbow is
				// already active.
				if(event.isRightClick()) {
					if(PermissionUtil.hasPermission(player, PermissionUtil.colorRainbowPermission)) {
						if(GlowUtil.glowingStatus(player)) {
							if(!GlowUtil.sameColor(player, "rainbow", InventoryUtil.getSpeed(event.getInventory()), "")) {
								GlowUtil.disableGlow(player);
								GlowUtil.activateGlow(player, "rainbow", InventoryUtil.getSpeed(event.getInventory()), "");
								InventoryUtil.switchEffect(event.getInventory(), Material.NETHER_STAR, player);
								InventoryUtil.switchActive(event.getInventory(), Material.GLOWSTONE_DUST, player);
								InventoryUtil.setHead(event.getInventory(), player);
								player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.guiEffectUpdate);
							} else {
								player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
							}
						}
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
					}
					return;
				} else {
					// Any other click restarts the glow with the current color and empty effect
					// and speed values. It acts only while glowing, when getGlowingColor does not
					// contain "rainbow" and getColor is not empty. If any of these fails, nothing
					// is sent.
					if(PermissionUtil.hasPermission(player, PermissionUtil.glowPermission)) {
						if(GlowUtil.glowingStatus(player)) {
							if(GlowUtil.getGlowingColor(player).contains("rainbow") == false) {
								if(!GlowUtil.getColor(player).equals("")) {
									GlowUtil.disableGlow(player);
									GlowUtil.activateGlow(player, GlowUtil.getColor(player), "", "");
									InventoryUtil.switchEffect(event.getInventory(), ItemUtil.enderEye, player);
									InventoryUtil.switchActive(event.getInventory(), Material.GLOWSTONE_DUST, player);
									InventoryUtil.setHead(event.getInventory(), player);
									player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.guiEffectUpdate);
								}
							}
						}
					} else {
						player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
					}
					return;
				}
			} else if(type.equals(ItemUtil.clock)) {
				// The clock changes speed, and only for a glow whose name contains the slow or the
				// fast text. The glow name and the configured texts are lowercased before
				// matching, and the configured texts also lose their color codes, so case does not
				// matter.
				if(GlowUtil.glowingStatus(player)) {
					if(GlowUtil.getGlowingColor(player).toLowerCase().contains(ChatColor.stripColor(EGlowMessageConfig.textSlow.toLowerCase())) ||
					   GlowUtil.getGlowingColor(player).toLowerCase().contains(ChatColor.stripColor(EGlowMessageConfig.textFast.toLowerCase()))) {
						// effect keeps the lowercased name from before the speed switch, with
						// color codes removed. It decides below whether the rainbow or the blink
						// effect is restarted.
						String effect = ChatColor.stripColor(GlowUtil.getGlowingColor(player).toLowerCase());
						// switchSpeed runs before getSpeed is read again below, so the restarted
						// glow takes the speed that the menu holds after switchSpeed has run.
						InventoryUtil.switchSpeed(event.getInventory(), player, InventoryUtil.getSpeed(event.getInventory()));
						player.updateInventory();
						
						// A name that contains textRainbow restarts the rainbow. Any other slow or
						// fast name is treated as blink and restarts it on the current color.
						if(effect.contains(ChatColor.stripColor(EGlowMessageConfig.textRainbow.toLowerCase()))) {
							GlowUtil.disableGlow(player);
							GlowUtil.activateGlow(player, "rainbow", InventoryUtil.getSpeed(event.getInventory()), "");
							InventoryUtil.switchEffect(event.getInventory(), ItemUtil.enderEye, player);
							InventoryUtil.switchActive(event.getInventory(), Material.GLOWSTONE_DUST, player);
							InventoryUtil.setHead(event.getInventory(), player);
							player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.guiEffectUpdate);
						} else {
							GlowUtil.disableGlow(player);
							// As in the ender pearl branch, getColor is read after disableGlow has
							// run.
							GlowUtil.activateGlow(player, GlowUtil.getColor(player), "Blink", InventoryUtil.getSpeed(event.getInventory()));
							InventoryUtil.switchEffect(event.getInventory(), ItemUtil.enderEye, player);
							InventoryUtil.switchActive(event.getInventory(), Material.GLOWSTONE_DUST, player);
							InventoryUtil.setHead(event.getInventory(), player);
							player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.guiEffectUpdate);
						}
					}
				}
				return;
			} else {
				return;
			}
		}
	}
}
