package me.GarsaLin.eGlow.Dependencies;

import me.GarsaLin.eGlow.Reference;
import me.GarsaLin.eGlow.Utils.GlowUtil;

import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;

public class VaultUtil {
	/**
	 * With Vault's chat service, the tab-list name becomes the player's prefix, then the glow's colour while it glows
	 * with one colour (solid or blink), then the name. Without Vault nothing changes.
	 */
	public static void updatePlayerTabName(Player p) {
		RegisteredServiceProvider<Chat> chat = Bukkit.getServicesManager().getRegistration(Chat.class);
		if (chat == null)
			return;

		String prefix = chat.getProvider().getPlayerPrefix(p);
		String color = "";
		if (GlowUtil.glowingStatus(p)) {
			ChatColor glowColor = GlowUtil.getColorFromString(GlowUtil.getColor(p));
			if (glowColor != null)
				color = glowColor.toString();
		}
		p.setPlayerListName(Reference.chatColor((prefix == null ? "" : prefix) + color + p.getName()));
	}
}
