package me.GarsaLin.eGlow.Utils;

import static me.GarsaLin.eGlow.Configs.EGlowMessageConfig.*;

import java.util.ArrayList;
import java.util.List;

import me.GarsaLin.eGlow.EGlow;
import me.GarsaLin.eGlow.Reference;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * Builds the menu's items. The materials below are the running server's, so the menus place them and the click handler
 * compares against them.
 */
public class ItemUtil {
	public static Material clock = getMaterial("WATCH", "CLOCK");
	public static Material enderEye = getMaterial("EYE_OF_ENDER", "ENDER_EYE");
	public static Material gunpowder = getMaterial("SULPHUR", "GUNPOWDER");
	public static Material playerHead = getMaterial("SKULL_ITEM", "PLAYER_HEAD");

	/**
	 * The legacy name up to 1.12, the flattened one from 1.13.
	 */
	private static Material getMaterial(String legacy, String flattened) {
		return Material.valueOf(EGlow.versionNumber <= 12 ? legacy : flattened);
	}

	/**
	 * One item with that name and lore, & codes turned into colours; data is the legacy data value.
	 */
	public static ItemStack createItem(Material material, String name, int data, String... lore) {
		ItemStack item = new ItemStack(material, 1, (short) data);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Reference.chatColor(name));

		List<String> lines = new ArrayList<String>();
		for (String line : lore)
			lines.add(Reference.chatColor(line));
		meta.setLore(lines);
		item.setItemMeta(meta);
		return item;
	}

	public static ItemStack createItem(Material material, String name, String... lore) {
		return createItem(material, name, 0, lore);
	}

	/**
	 * Tells whether the player may use the colour of that permission.
	 */
	public static String getPermissionUseLore(Player p, String permission) {
		return textColorPermission + (PermissionUtil.hasPermission(p, permission) ? textTrue : textFalse);
	}

	/**
	 * Tells whether the player may blink the colour of that permission.
	 */
	public static String getPermissionBlinkLore(Player p, String permission) {
		return textBlinkPermission + (PermissionUtil.hasPermission(p, permission) ? textTrue : textFalse);
	}

	/**
	 * The player's own head with that name; its lore tells whether glow on join is on.
	 */
	public static ItemStack setPlayerHead(Player p, String name) {
		// Up to 1.12 the player head is the skull item with data value 3.
		ItemStack head = createItem(playerHead, name, EGlow.versionNumber <= 12 ? 3 : 0,
				textGlowOnJoin + (PlayerInfoUtil.getGlowOnJoin(p) ? textEnabled : textDisabled), textClickToToggle);
		SkullMeta meta = (SkullMeta) head.getItemMeta();
		meta.setOwner(p.getName());
		head.setItemMeta(meta);
		return head;
	}

	/**
	 * Gives the item an enchantment glint and hides its enchantments.
	 */
	public static ItemStack addGlow(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		meta.addEnchant(Enchantment.DURABILITY, 1, true);
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		item.setItemMeta(meta);
		return item;
	}
}
