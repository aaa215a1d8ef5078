/*
 * Builds and updates a 36-slot glow settings menu for a player. Two builders fill the same layout,
 * one with legacy material names plus a numeric argument and one with flattened names. Each builds
 * its items in an asynchronous task and then opens the inventory from a task on the server thread.
 * Colors fill slots 0–8 and 10–16; slot 28 holds the player's head, 30 the glow on/off item, 31
 * the effect type and 32 the effect speed, with filler panes around them. The other methods
 * rewrite slots 28 and 30–32 of an existing inventory from the player's glow status and stored
 * last type and speed, and getSpeed reads slot 32's lore back.
 */
package me.GarsaLin.eGlow.Utils;

import static me.GarsaLin.eGlow.Configs.EGlowMessageConfig.*;
import static me.GarsaLin.eGlow.EGlow.instance;
import static me.GarsaLin.eGlow.Utils.ItemUtil.clock;
import static me.GarsaLin.eGlow.Utils.ItemUtil.enderEye;
import static me.GarsaLin.eGlow.Utils.ItemUtil.gunpowder;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Holds only static methods and no fields; every value shown comes from the message config,
 * GlowUtil, PlayerInfoUtil or the inventory passed in.
 */
public class InventoryUtil {

    /* Old eGlow main menu (legacy materials with data values) */
    public static void openOldEGlowMain(final Player player) {
        // Created before the task starts so both nested runnables capture the same final
        // inventory; the holder is null, and the title is the configured prefix followed by the
        // title text.
        final Inventory main = Bukkit.createInventory(null, 36, (Prefix + textTitle));
        // All item building, including the permission and glow-color lookups, runs off the server
        // thread, and the inventory is opened only after every slot is set.
        new BukkitRunnable() {
            @Override
            public void run() {
                // Material.valueOf throws IllegalArgumentException when the server's Material enum
                // has no such name; the exception ends this task before the open step, so the
                // player gets no menu. Each color item carries three lore lines: the
                // use-permission line, the blink-permission line and textActivate.
                main.setItem(0, ItemUtil.createItem(Material.valueOf("STAINED_CLAY"), colorRed, 14,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorRedPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkRedPermission), textActivate));
                main.setItem(1, ItemUtil.createItem(Material.valueOf("WOOL"), colorDarkRed, 14,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkRedPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkRedPermission), textActivate));
                main.setItem(2, ItemUtil.createItem(Material.valueOf("WOOL"), colorGold, 1,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorGoldPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkGoldPermission), textActivate));
                main.setItem(3, ItemUtil.createItem(Material.valueOf("WOOL"), colorYellow, 4,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorYellowPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkYellowPermission), textActivate));
                main.setItem(4, ItemUtil.createItem(Material.valueOf("WOOL"), colorGreen, 5,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorGreenPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkGreenPermission), textActivate));
                main.setItem(5, ItemUtil.createItem(Material.valueOf("WOOL"), colorDarkGreen, 13,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkGreenPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkGreenPermission), textActivate));
                main.setItem(6, ItemUtil.createItem(Material.valueOf("WOOL"), colorAqua, 3,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorAquaPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkAquaPermission), textActivate));
                main.setItem(7, ItemUtil.createItem(Material.valueOf("WOOL"), colorDarkAqua, 9,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkAquaPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkAquaPermission), textActivate));
                main.setItem(8, ItemUtil.createItem(Material.valueOf("STAINED_CLAY"), colorBlue, 11,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorBluePermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkBluePermission), textActivate));
                // Slot 9 is skipped, so the second color row runs 10–16, leaving 9 and 17 through
                // 26 empty.
                main.setItem(10, ItemUtil.createItem(Material.valueOf("WOOL"), colorDarkBlue, 11,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkBluePermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkBluePermission), textActivate));
                main.setItem(11, ItemUtil.createItem(Material.valueOf("WOOL"), colorPurple, 10,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorPurplePermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkPurplePermission), textActivate));
                main.setItem(12, ItemUtil.createItem(Material.valueOf("WOOL"), colorPink, 6,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorPinkPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkPinkPermission), textActivate));
                main.setItem(13, ItemUtil.createItem(Material.valueOf("WOOL"), colorWhite, 0,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorWhitePermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkWhitePermission), textActivate));
                main.setItem(14, ItemUtil.createItem(Material.valueOf("WOOL"), colorGray, 8,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorGrayPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkGrayPermission), textActivate));
                main.setItem(15, ItemUtil.createItem(Material.valueOf("WOOL"), colorDarkGray, 7,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkGrayPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkGrayPermission), textActivate));
                main.setItem(16, ItemUtil.createItem(Material.valueOf("WOOL"), colorBlack, 15,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorBlackPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkBlackPermission), textActivate));

                // Bottom row: panes at 27, 29 and 33–35 frame the head at 28 and the three control
                // slots 30–32.
                main.setItem(27, ItemUtil.createItem(Material.valueOf("STAINED_GLASS_PANE"), "§0", 5, ""));
                main.setItem(28, ItemUtil.setPlayerHead(player, textYourSettings));
                main.setItem(29, ItemUtil.createItem(Material.valueOf("STAINED_GLASS_PANE"), "§0", 5, ""));
                // The lore shows the last color type even while glowing is off, so turning it back
                // on can be judged from the menu.
                if (GlowUtil.glowingStatus(player)) {
                    main.setItem(30, ItemUtil.createItem(Material.GLOWSTONE_DUST, textGlowingStatus, 0, textGlowing + textEnabled,
                            (textLastColorType + GlowUtil.getGlowingColor(player)), textClickToToggle));
                } else {
                    main.setItem(30, ItemUtil.createItem(Material.SULPHUR, textGlowingStatus, 0, textGlowing + textDisabled,
                            (textLastColorType + GlowUtil.getGlowingColor(player)), textClickToToggle));
                }
                // Slots 31 and 32 come from setInfo, so the builders and the switch methods render
                // those two slots the same way.
                setInfo(main, player);
                main.setItem(33, ItemUtil.createItem(Material.valueOf("STAINED_GLASS_PANE"), "§0", 5, ""));
                main.setItem(34, ItemUtil.createItem(Material.valueOf("STAINED_GLASS_PANE"), "§0", 5, ""));
                main.setItem(35, ItemUtil.createItem(Material.valueOf("STAINED_GLASS_PANE"), "§0", 5, ""));

                // runTaskLater schedules a synchronous task, so openInventory runs on the server
                // thread; a delay of 0 runs it on the next tick.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        player.openInventory(main);
                    }
                }.runTaskLater(instance, 0);
            }
        }.runTaskAsynchronously(instance);
    }

    /* New eGlow main menu (flattened material names) */
    public static void openNewEGlowMain(final Player player) {
        // Same slot layout as the legacy builder, but each color is a separate flattened material
        // and no numeric argument is passed.
        final Inventory main = Bukkit.createInventory(null, 36, (Prefix + textTitle));
        new BukkitRunnable() {
            @Override
            public void run() {
                // Light and dark shades of one hue are split between terracotta and concrete, for
                // example red terracotta at slot 0 and red concrete at slot 1.
                main.setItem(0, ItemUtil.createItem(Material.valueOf("RED_TERRACOTTA"), colorRed,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorRedPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkRedPermission), textActivate));
                main.setItem(1, ItemUtil.createItem(Material.valueOf("RED_CONCRETE"), colorDarkRed,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkRedPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkRedPermission), textActivate));
                main.setItem(2, ItemUtil.createItem(Material.valueOf("YELLOW_TERRACOTTA"), colorGold,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorGoldPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkGoldPermission), textActivate));
                main.setItem(3, ItemUtil.createItem(Material.valueOf("YELLOW_CONCRETE"), colorYellow,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorYellowPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkYellowPermission), textActivate));
                main.setItem(4, ItemUtil.createItem(Material.valueOf("LIME_CONCRETE"), colorGreen,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorGreenPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkGreenPermission), textActivate));
                main.setItem(5, ItemUtil.createItem(Material.valueOf("GREEN_CONCRETE"), colorDarkGreen,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkGreenPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkGreenPermission), textActivate));
                main.setItem(6, ItemUtil.createItem(Material.valueOf("LIGHT_BLUE_CONCRETE"), colorAqua,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorAquaPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkAquaPermission), textActivate));
                main.setItem(7, ItemUtil.createItem(Material.valueOf("CYAN_CONCRETE"), colorDarkAqua,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkAquaPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkAquaPermission), textActivate));
                main.setItem(8, ItemUtil.createItem(Material.valueOf("BLUE_CONCRETE"), colorBlue,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorBluePermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkBluePermission), textActivate));
                main.setItem(10, ItemUtil.createItem(Material.valueOf("BLUE_TERRACOTTA"), colorDarkBlue,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkBluePermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkBluePermission), textActivate));
                main.setItem(11, ItemUtil.createItem(Material.valueOf("PURPLE_CONCRETE"), colorPurple,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorPurplePermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkPurplePermission), textActivate));
                main.setItem(12, ItemUtil.createItem(Material.valueOf("PINK_CONCRETE"), colorPink,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorPinkPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkPinkPermission), textActivate));
                main.setItem(13, ItemUtil.createItem(Material.valueOf("WHITE_CONCRETE"), colorWhite,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorWhitePermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkWhitePermission), textActivate));
                main.setItem(14, ItemUtil.createItem(Material.valueOf("LIGHT_GRAY_CONCRETE"), colorGray,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorGrayPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkGrayPermission), textActivate));
                main.setItem(15, ItemUtil.createItem(Material.valueOf("GRAY_CONCRETE"), colorDarkGray,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorDarkGrayPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkDarkGrayPermission), textActivate));
                main.setItem(16, ItemUtil.createItem(Material.valueOf("BLACK_CONCRETE"), colorBlack,
                        ItemUtil.getPermissionUseLore(player, PermissionUtil.colorBlackPermission), ItemUtil.getPermissionBlinkLore(player, PermissionUtil.colorBlinkBlackPermission), textActivate));

                // Cyan panes take the place of the legacy stained glass pane with its numeric
                // argument.
                main.setItem(27, ItemUtil.createItem(Material.valueOf("CYAN_STAINED_GLASS_PANE"), "§0", ""));
                main.setItem(28, ItemUtil.setPlayerHead(player, textYourSettings));
                main.setItem(29, ItemUtil.createItem(Material.valueOf("CYAN_STAINED_GLASS_PANE"), "§0", ""));
                if (GlowUtil.glowingStatus(player)) {
                   main.setItem(30, ItemUtil.createItem(Material.GLOWSTONE_DUST, textGlowingStatus, textGlowing + textEnabled, (textLastColorType + GlowUtil.getGlowingColor(player)), textClickToToggle));
                } else {
                    // Gunpowder is looked up by its flattened name here, where the legacy builder
                    // uses the SULPHUR constant.
                    main.setItem(30, ItemUtil.createItem(Material.valueOf("GUNPOWDER"), textGlowingStatus, textGlowing + textDisabled, (textLastColorType + GlowUtil.getGlowingColor(player)), textClickToToggle));
                }
                setInfo(main, player);
                main.setItem(33, ItemUtil.createItem(Material.valueOf("CYAN_STAINED_GLASS_PANE"), "§0", ""));
                main.setItem(34, ItemUtil.createItem(Material.valueOf("CYAN_STAINED_GLASS_PANE"), "§0", ""));
                main.setItem(35, ItemUtil.createItem(Material.valueOf("CYAN_STAINED_GLASS_PANE"), "§0", ""));

                new BukkitRunnable() {
                    @Override
                    public void run() {
                        player.openInventory(main);
                    }
                }.runTaskLater(instance, 0);
            }
        }.runTaskAsynchronously(instance);
    }

    /**
     * Rewrites slot 30 to match the material passed in: the ItemUtil gunpowder material shows the
     * disabled state and glowstone dust shows the enabled state. Any other material leaves the
     * inventory untouched and skips updateInventory.
     */
    public static void switchActive(Inventory inv, Material item, Player player) {
        // gunpowder is ItemUtil's field, so this matches whatever material that field holds rather
        // than a fixed constant.
        if (item.equals(gunpowder)) {
            inv.setItem(30, ItemUtil.createItem(gunpowder, textGlowingStatus, textGlowing + textDisabled,
                    (textLastColorType + GlowUtil.getGlowingColor(player)), textClickToToggle));
            // Slots 31 and 32 are redrawn after 30 because their last lore line depends on whether
            // glowing is on; updateInventory then sends the changed slots to the client.
            setInfo(inv, player);
            player.updateInventory();
        }
        if (item.equals(Material.GLOWSTONE_DUST)) {
            inv.setItem(30, ItemUtil.createItem(Material.GLOWSTONE_DUST, textGlowingStatus, textGlowing + textEnabled,
                    (textLastColorType + GlowUtil.getGlowingColor(player)), textClickToToggle));
            setInfo(inv, player);
            player.updateInventory();
        }
    }

    /**
     * Redraws slot 31 from the item passed in, which is the effect item before the cycle step:
     * pearl becomes the blink display, the ender eye becomes solid, and a nether star becomes
     * rainbow. Nothing changes unless the player is currently glowing.
     */
    public static void switchEffect(Inventory inv, Material item, Player player) {
        // These are three separate ifs that test the argument, not slot 31, so the slot written by
        // one branch cannot set off a later branch in the same call.
        if (item.equals(Material.ENDER_PEARL) && GlowUtil.glowingStatus(player)) {
            inv.setItem(31, ItemUtil.createItem(enderEye, textEffectType, textColorUnselected + "- &c" + textSolid,
                    textColorSelected + "> &a" + textBlink, textColorUnselected + textRightClick + "&c" + textRainbow, textClickToCycle));
        }
        if (item.equals(enderEye) && GlowUtil.glowingStatus(player)) {
            inv.setItem(31, ItemUtil.createItem(Material.ENDER_PEARL, textEffectType, textColorSelected + "> &a" + textSolid,
                    textColorUnselected + "- &c" + textBlink, textColorUnselected + textRightClick + "&c" + textRainbow, textClickToCycle));
        }
        // Rainbow reuses the ender eye material with glow added, so the material of slot 31 alone
        // does not tell blink apart from rainbow.
        if (item.equals(Material.NETHER_STAR) && GlowUtil.glowingStatus(player)) {
            inv.setItem(31, ItemUtil.createItem(enderEye, textEffectType, textColorUnselected + "- &c" + textSolid,
                    textColorUnselected + "- &c" + textBlink, textColorSelected + "> &a" + textRainbow, textSelectColor));
            // addGlow is given the item just stored in slot 31, and its result is stored back into
            // the same slot.
            inv.setItem(31, ItemUtil.addGlow(inv.getItem(31)));
        }
    }

    /**
     * Redraws slot 32 only while the player glows and the stored last type contains "blink" or
     * "rainbow"; otherwise the slot is left as it was.
     */
    public static void switchSpeed(Inventory inv, Player player, String newSpeed) {
        if (GlowUtil.glowingStatus(player) && (PlayerInfoUtil.getLastType(player).contains("blink") || PlayerInfoUtil.getLastType(player).contains("rainbow"))) {
            // The argument is inverted for display: "slow" shows the fast text, and any other
            // string, including "fast", shows the slow text. A null argument throws
            // NullPointerException.
            if (newSpeed.equals("slow")) {
                inv.setItem(32, ItemUtil.createItem(clock, textEffectSpeed, textSpeed + textFast, textClickToChange));
            } else {
                inv.setItem(32, ItemUtil.createItem(clock, textEffectSpeed, textSpeed + textSlow, textClickToChange));
            }
        }
    }

    /**
     * Derives slots 31 and 32 from the stored last type and speed and the current glow status. The
     * final lore line is the call to action: cycle or select when glowing, or a prompt to enable
     * glow when not.
     */
    public static void setInfo(Inventory inv, Player player) {
        // Blink is tested before rainbow, so a type string that contains both words is shown as
        // blink.
        if (PlayerInfoUtil.getLastType(player).contains("blink")) {
            if (GlowUtil.glowingStatus(player)) {
                inv.setItem(31, ItemUtil.createItem(enderEye, textEffectType, textColorUnselected + "- &c" + textSolid,
                        textColorSelected + "> &a" + textBlink, textColorUnselected + textRightClick + "&c" + textRainbow,
                        textClickToCycle));
            } else {
                inv.setItem(31, ItemUtil.createItem(enderEye, textEffectType, textColorUnselected + "- &c" + textSolid,
                        textColorSelected + "> &a" + textBlink, textColorUnselected + textRightClick + "&c" + textRainbow, textEnableGlow));
            }
        } else if (PlayerInfoUtil.getLastType(player).contains("rainbow")) {
            if (GlowUtil.glowingStatus(player)) {
                inv.setItem(31, ItemUtil.createItem(enderEye, textEffectType, textColorUnselected + "- &c" + textSolid,
                        textColorUnselected + "- &c" + textBlink, textColorSelected + "> &a" + textRainbow, textSelectColor));
                inv.setItem(31, ItemUtil.addGlow(inv.getItem(31)));
            } else {
                inv.setItem(31, ItemUtil.createItem(enderEye, textEffectType, textColorUnselected + "- &c" + textSolid,
                        textColorUnselected + "- &c" + textBlink, textColorSelected + "> &a" + textRainbow, textEnableGlow));
                // The rainbow display gets its glow whether or not glowing is on, matching what
                // switchEffect draws for rainbow.
                inv.setItem(31, ItemUtil.addGlow(inv.getItem(31)));
            }
        } else {
            // Any type that contains neither "blink" nor "rainbow" is shown as solid, with the
            // ender pearl.
            if (GlowUtil.glowingStatus(player)) {
                inv.setItem(31, ItemUtil.createItem(Material.ENDER_PEARL, textEffectType, textColorSelected + "> &a" + textSolid,
                        textColorUnselected + "- &c" + textBlink, textColorUnselected + textRightClick + "&c" + textRainbow,
                        textClickToCycle));
            } else {
                inv.setItem(31, ItemUtil.createItem(Material.ENDER_PEARL, textEffectType, textColorSelected + "> &a" + textSolid,
                        textColorUnselected + "- &c" + textBlink, textColorUnselected + textRightClick + "&c" + textRainbow, textEnableGlow));
            }
        }
        // Only an exact "fast" counts as fast; any other stored value is shown as slow. For
        // example, "fast" with glowing on and type "blink" gives textFast with textClickToChange,
        // while type "solid" gives textFast with textEnableBlinkRainbow.
        if (PlayerInfoUtil.getLastSpeed(player).equals("fast")) {
            if (GlowUtil.glowingStatus(player)) {
                // While glowing, speed can only be changed for blink or rainbow, so solid gets a
                // hint to enable one of those instead.
                if (PlayerInfoUtil.getLastType(player).contains("blink") || PlayerInfoUtil.getLastType(player).contains("rainbow")) {
                    inv.setItem(32, ItemUtil.createItem(clock, textEffectSpeed, textSpeed + textFast, textClickToChange));
                } else {
                    inv.setItem(32, ItemUtil.createItem(clock, textEffectSpeed, textSpeed + textFast, textEnableBlinkRainbow));
                }
            } else {
                inv.setItem(32, ItemUtil.createItem(clock, textEffectSpeed, textSpeed + textFast, textEnableGlow));
            }
        } else {
            if (GlowUtil.glowingStatus(player)) {
                if (PlayerInfoUtil.getLastType(player).contains("blink") || PlayerInfoUtil.getLastType(player).contains("rainbow")) {
                    inv.setItem(32, ItemUtil.createItem(clock, textEffectSpeed, textSpeed + textSlow, textClickToChange));
                } else {
                    inv.setItem(32, ItemUtil.createItem(clock, textEffectSpeed, textSpeed + textSlow, textEnableBlinkRainbow));
                }
            } else {
                inv.setItem(32, ItemUtil.createItem(clock, textEffectSpeed, textSpeed + textSlow, textEnableGlow));
            }
        }
    }

    /**
     * Redraws slot 28 with a fresh player head, so the head reflects the player's state when this
     * is called.
     */
    public static void setHead(Inventory inv, Player player) {
        inv.setItem(28, ItemUtil.setPlayerHead(player, textYourSettings));
    }

    /**
     * Resets the menu controls. switchEffect with the ender eye draws solid when glowing, then
     * switchActive draws the enabled item and calls setInfo. Because setInfo writes slot 31 again,
     * the slot ends up showing the stored last type.
     */
    public static void setDefault(Inventory inv, Player player) {
        switchEffect(inv, enderEye, player);
        switchActive(inv, Material.GLOWSTONE_DUST, player);
        setHead(inv, player);
    }

    /**
     * Reads the displayed speed back out of slot 32 and returns "fast" or "slow". Slot 32 must
     * hold an item with meta and at least one lore line; an empty slot or missing lore throws
     * before any comparison is made.
     */
    public static String getSpeed(Inventory inv) {
        ItemStack item = inv.getItem(32);
        ItemMeta meta = item.getItemMeta();
        List<String> lores = meta.getLore();
        String lore = lores.get(0);
        // textSpeed is removed before lowercasing, so it must match the lore's case exactly. Color
        // codes are stripped last, so both sides are compared as plain lowercase text.
        lore = ChatColor.stripColor(lore.replace(textSpeed, "").toLowerCase());
        // For example, with textSpeed "Speed: " and textFast "Fast", the lore "Speed: Fast"
        // reduces to "fast" and matches. Any text that does not match, including an unexpected
        // lore, falls through to "slow".
        if (lore.equals(ChatColor.stripColor(textFast.toLowerCase()))) {
            return "fast";
        } else {
            return "slow";
        }
    }
}
