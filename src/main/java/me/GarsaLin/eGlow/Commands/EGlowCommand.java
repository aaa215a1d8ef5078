/*
 * Runs the eglow command for players and the console. It dispatches on the first argument to open
 * the glow GUI, print help or the color list, toggle or set the sender's own glow, set the glow of
 * another player or a Citizens NPC, reload configuration, or print TAB compatibility and debug
 * reports. Each branch checks a permission through PermissionUtil and, where a player is involved,
 * the world blacklist in Reference. It then validates the argument shape and replies with text
 * from EGlowMessageConfig. Glow changes go through GlowUtil for players and NPCGlowUtil for NPCs,
 * and an existing glow is usually disabled before a new one is activated.
 */
package me.GarsaLin.eGlow.Commands;

import me.GarsaLin.eGlow.Configs.EGlowMainConfig;
import me.GarsaLin.eGlow.Configs.EGlowMessageConfig;
import me.GarsaLin.eGlow.Dependencies.Citizens.CitizensUtil;
import me.GarsaLin.eGlow.Dependencies.Citizens.NPCGlowUtil;
import me.GarsaLin.eGlow.Dependencies.VaultUtil;
import me.GarsaLin.eGlow.EGlow;
import me.GarsaLin.eGlow.Reference;
import me.GarsaLin.eGlow.Utils.DebugUtil;
import me.GarsaLin.eGlow.Utils.GlowUtil;
import me.GarsaLin.eGlow.Utils.InventoryUtil;
import me.GarsaLin.eGlow.Utils.PermissionUtil;
import me.GarsaLin.eGlow.Utils.PlayerInfoUtil;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.ScoreboardTrait;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Declares no fields: every decision reads static state held by Reference, PlayerInfoUtil,
 * GlowUtil, DebugUtil and the two config classes, so nothing carries over between invocations
 * inside this class.
 */
public class EGlowCommand implements CommandExecutor {
    /**
     * Every exit path returns true, including failures and unknown senders, so Bukkit never falls
     * back to printing the command's registered usage text; all feedback comes from the messages
     * sent here.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players and the console are served; any other sender type passes through without a
        // reply and still gets true.
        if (sender instanceof Player || sender instanceof ConsoleCommandSender) {
            // Stays null for the console; every branch that needs a world, a GUI or a selection
            // tests this and replies with playerOnlyCommand before touching player.
            Player player = null;
            if (sender instanceof Player) {
                player = (Player) sender;
            }

            // The label is compared literally, so an invocation whose label is not "eglow"
            // (ignoring case) does nothing and reaches the final return true.
            if (label.equalsIgnoreCase("eglow")) {
                //Create player info
                if (player != null) {
                    // Ensures the sender has an entry in PlayerInfoUtil before any branch runs, so
                    // getLastType and the glow helpers can rely on it; some branches below repeat
                    // the same call before acting.
                    PlayerInfoUtil.checkIfExists(player);
                }

                //Open GUI
                if (args.length == 0) {
                    // No arguments means the GUI; the permission is checked first, so a console
                    // sender without the GUI permission gets noPermission rather than
                    // playerOnlyCommand.
                    if (PermissionUtil.hasPermission(sender, PermissionUtil.guiPermission)) {

                        if (player == null) {
                            sender.sendMessage(EGlowMessageConfig.playerOnlyCommand);
                            return true;
                        }

                        //Create player info and open GUI
                        PlayerInfoUtil.checkIfExists(player);
                        // The blacklist is matched against the exact world name by contains, so a
                        // world listed with a different spelling is not blocked.
                        if (!Reference.blacklist.contains(player.getWorld().getName())) {
                            //Open the correct generated UI
                            if (EGlow.versionNumber <= 12) {
                                InventoryUtil.openOldEGlowMain(player);
                            } else {
                                InventoryUtil.openNewEGlowMain(player);
                            }
                        } else {
                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.disabledInWorld);
                        }
                    } else {
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                    }
                    //Arguments 1
                } else if (args[0].equalsIgnoreCase("help")) {
                    // Sends fixed lines only; the & codes in each literal are passed through
                    // Reference.chatColor before sending, so editing this text only needs the same
                    // & syntax.
                    if (PermissionUtil.hasPermission(sender, PermissionUtil.helpPermission)) {
                        sender.sendMessage(Reference.chatColor("&f&m                 &r &fCommands for &eeGlow &r&f&m                 "));
                        sender.sendMessage(Reference.chatColor("&fUser commands:"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow &f- &eOpens GUI."));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow help"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow toggle"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow list"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow &f<&aColor&f>"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow &f<&aColor&f> &f<&6Blink&f> &f<&6Slow&f/&6Fast&f>"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow &f<&aEffect&f> &f<&6Slow&f/&6Fast&f>"));
                        sender.sendMessage(Reference.chatColor("&fAdmin commands:"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow set &f<&6Player&6&f> &f<&aColor&f>"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow set &f<&6Player&6&f> &f<&aColor&f> &f<&6Blink&f> &f<&6Slow&f/&6Fast&f>"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow set &f<&6Player&6&f> &f<&aEffect&f> &f<&6Slow&f/&6Fast&f>"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow tab &f- &eTab Reborn compatibility check"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow debug"));
                        sender.sendMessage(Reference.chatColor("&f- &eeGlow reload"));
                        sender.sendMessage(Reference.chatColor("&f&m                                                             "));
                    } else {
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                    }
                } else if (args[0].equalsIgnoreCase("toggle")) {
                    // The toggle needs a player because it acts on the sender's own glow and
                    // world.
                    if (PermissionUtil.hasPermission(sender, PermissionUtil.togglePermission)) {

                        if (player == null) {
                            sender.sendMessage(EGlowMessageConfig.playerOnlyCommand);
                            return true;
                        }

                        if (!Reference.blacklist.contains(player.getWorld().getName())) {
                            PlayerInfoUtil.checkIfExists(player);
                            //Toggle on/off
                            if (GlowUtil.glowingStatus(player)) {
                                GlowUtil.disableGlow(player);
                                GlowUtil.toggleColor(player, "none", false);
                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.glowDisable);
                            } else {
                                // A last type of "none" means there is nothing to restore, so
                                // noLastColor is sent instead of activating, e.g. after the player
                                // last turned the glow off with the color "none".
                                if (!PlayerInfoUtil.getLastType(player).equals("none")) {
                                    GlowUtil.activateGlow(player);
                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.glowEnable);
                                } else {
                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noLastColor);
                                }
                            }
                        } else {
                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.disabledInWorld);
                        }
                    } else {
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                    }
                } else if (args[0].equalsIgnoreCase("list")) {
                    // Prints a fixed color and effect list; it is not generated from
                    // Reference.availableColors, so adding a color there does not update this
                    // text.
                    if (PermissionUtil.hasPermission(sender, PermissionUtil.listPermission)) {
                        sender.sendMessage(Reference.chatColor("&m        &r &fColors & effects for &eeGlow&f: &m          "));
                        sender.sendMessage(Reference.chatColor("&fColors:"));
                        sender.sendMessage(Reference.chatColor(" &cRed&f, &4DarkRed&f, &6Gold&f, &eYellow&f, &aGreen&f,"));
                        sender.sendMessage(Reference.chatColor(" &2DarkGreen&f, &bAqua&f, &3DarkAqua&f, &9Blue&f, &1DarkBlue&f,"));
                        sender.sendMessage(Reference.chatColor(" &5Purple&f, &dPink&f, &fWhite, &7Gray&f, &8DarkGray&f, &0Black&f."));
                        sender.sendMessage(Reference.chatColor(" &fUsing &f'&eNone&f' &fas color will stop the glow."));
                        sender.sendMessage(Reference.chatColor("&fEffects:"));
                        sender.sendMessage(Reference.chatColor(" &cR&6a&ei&an&bb&9o&dw&f"));
                        sender.sendMessage(Reference.chatColor("&fSpeeds:"));
                        sender.sendMessage(Reference.chatColor(" &cSlow&f, &aFast"));
                        sender.sendMessage(Reference.chatColor("&f&m                                                       "));
                    } else {
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                    }
                    //Color arguments for the player's own glow
                } else if (Reference.availableColors.contains(args[0].toLowerCase()) || args[0].toLowerCase().equals("none")) {
                    //Make sure we have a player
                    if (player == null) {
                        // This branch is entered only when args[0], lowercased, is in
                        // availableColors or equals "none". The rainbow case below can therefore
                        // run only if "rainbow" is itself one of the available colors.
                        sender.sendMessage(EGlowMessageConfig.playerOnlyCommand);
                        return true;
                    }

                    //Check if the world is blacklisted
                    if (Reference.blacklist.contains(player.getWorld().getName())) {
                        // The world check comes before the glow permission check, so in a
                        // blacklisted world the player sees disabledInWorld even without
                        // permission.
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.disabledInWorld);
                        return true;
                    }

                    //Check for permission
                    if (PermissionUtil.hasPermission(player, PermissionUtil.glowPermission)) {
                        //Create player info
                        PlayerInfoUtil.checkIfExists(player);

                        // The request is carried as three lowercase strings, with unused parts
                        // left empty. "/eglow red" gives (red, "", ""), "/eglow red blink fast"
                        // gives (red, blink, fast) and "/eglow rainbow slow" gives (rainbow, slow,
                        // ""), so for rainbow the speed sits in arg1, not arg2.
                        String color = args[0].toLowerCase();
                        String arg1 = "";
                        String arg2 = "";

                        //Rainbow color
                        if (color.equals("rainbow")) {
                            // Rainbow needs its own permission on top of the general glow
                            // permission checked above.
                            if (PermissionUtil.hasPermission(sender, PermissionUtil.colorRainbowPermission)) {
                                if (args.length >= 2) {
                                    arg1 = args[1].toLowerCase();
                                    // Only "slow" and "fast" are accepted as speeds; any other
                                    // word gives invalidSpeedArgument and leaves the current glow
                                    // untouched.
                                    if (arg1.equals("slow") || arg1.equals("fast")) {
                                        // sameColor compares the requested triple with the
                                        // player's current glow; a match sends sameGlow and skips
                                        // both the disable and the reactivation.
                                        if (!GlowUtil.sameColor(player, color, arg1, arg2)) {
                                            // A running glow is switched off first, so the new
                                            // activation always starts from a non-glowing player.
                                            if (GlowUtil.glowingStatus(player)) {
                                                GlowUtil.disableGlow(player);
                                            }
                                            GlowUtil.activateGlow(player, color, arg1, arg2);
                                            // The %color% text becomes the capitalized effect plus
                                            // the speed, e.g. "Rainbow fast".
                                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow
                                                    .replace("%color%", StringUtils.capitalize(color) + " " + arg1));
                                        } else {
                                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
                                        }
                                    } else {
                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidSpeedArgument);
                                    }
                                } else {
                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.missingSpeedArgument);
                                }
                            } else {
                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                            }
                        } else if (args.length >= 2) {
                            //Blink argument
                            arg1 = args[1].toLowerCase();
                            // With two or more words, the second word must be "blink"; anything
                            // else, e.g. "/eglow red fast", gets invalidArgument.
                            if (arg1.equals("blink")) {
                                // The permission key is built from the color, e.g. "blink" + "red"
                                // gives "blinkred", which getPermission resolves.
                                if (PermissionUtil.hasPermission(sender, PermissionUtil.getPermission("blink" + color))) {
                                    // The speed is the third word; without it missingSpeedArgument
                                    // is sent and nothing changes.
                                    if (args.length >= 3) {
                                        arg2 = args[2].toLowerCase();
                                        if (arg2.equals("slow") || arg2.equals("fast")) {
                                            if (!GlowUtil.sameColor(player, color, arg1, arg2)) {
                                                if (GlowUtil.glowingStatus(player)) {
                                                    GlowUtil.disableGlow(player);
                                                }
                                                GlowUtil.activateGlow(player, color, arg1, arg2);
                                                // The message text is built as capitalize("blink") +
                                                // "ing " + color + " " + speed, e.g. "Blinking red
                                                // slow".
                                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow
                                                        .replace("%color%", StringUtils.capitalize(arg1) + "ing " + color + " " + arg2));
                                            } else {
                                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
                                            }
                                        } else {
                                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidSpeedArgument);
                                        }
                                    } else {
                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.missingSpeedArgument);
                                    }
                                } else {
                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                                }
                            } else {
                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidArgument);
                            }
                        } else {
                            // A single color word uses getPermission(color), so "none" also needs
                            // its own permission key before the glow can be turned off this way.
                            if (PermissionUtil.hasPermission(sender, PermissionUtil.getPermission(color))) {
                                if (!GlowUtil.sameColor(player, color, arg1, arg2)) {
                                    if (GlowUtil.glowingStatus(player)) {
                                        GlowUtil.disableGlow(player);
                                    }

                                    // Choosing "none" disables the glow, possibly a second time
                                    // right after the check above, and then calls toggleColor with
                                    // "none", the same steps the toggle-off path uses.
                                    if (color.equals("none")) {
                                        GlowUtil.disableGlow(player);
                                        GlowUtil.toggleColor(player, color, false);
                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.glowDisable);
                                    } else {
                                        GlowUtil.activateGlow(player, color, arg1, arg2);
                                        // StringUtils.capitalize only raises the first letter, so
                                        // "darkred" is shown as "Darkred" and "red" as "Red".
                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.startGlow
                                                .replace("%color%", StringUtils.capitalize(color)));
                                    }
                                } else {
                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.sameGlow);
                                }
                            } else {
                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                            }
                        }
                    } else {
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                    }
                    //Arguments 1 Admin commands
                } else if (args[0].equalsIgnoreCase("set")) {
                    // Setting another target needs glowOthersPermission. Past this check no
                    // per-color, blink or rainbow permission is consulted for the target's glow.
                    if (PermissionUtil.hasPermission(sender, PermissionUtil.glowOthersPermission)) {

                        if (args.length >= 2) {

                            // The word "npc" in the second position always routes to Citizens, so
                            // an online player whose name is exactly "npc" cannot be targeted
                            // through this form.
                            if (args[1].toLowerCase().equals("npc")) {
                                // NPC handling needs a player sender because the "selected" form
                                // reads that player's current NPC selection.
                                if (player == null) {
                                    sender.sendMessage(EGlowMessageConfig.playerOnlyCommand);
                                    return true;
                                }

                                // usingCitizens gates every Citizens API call below; without it
                                // only citizensNotInstalled is sent.
                                if (Reference.usingCitizens) {

                                    NPC npc = null;
                                    int npcID = -1;

                                    if (args.length >= 3) {
                                        String npcTarget = args[2].toLowerCase();

                                        // "s", "sel" and "selected" take the sender's selected NPC
                                        // from CitizensAPI; any other word is parsed as a numeric
                                        // NPC id.
                                        if (npcTarget.equals("s") || npcTarget.equals("sel") || npcTarget.equals("selected")) {
                                            npc = CitizensAPI.getDefaultNPCSelector().getSelected(player);
                                        } else {
                                            try {
                                                // A non-numeric id sends citizensInvalidNPCID and
                                                // leaves npc null. Execution then continues to the
                                                // null check, so citizensNPCNotFound is sent as
                                                // well; an unknown numeric id sends only the
                                                // not-found message.
                                                npcID = Integer.parseInt(npcTarget);
                                                npc = CitizensAPI.getNPCRegistry().getById(npcID);
                                            } catch (NumberFormatException e) {
                                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.citizensInvalidNPCID);
                                            }
                                        }

                                        if (npc != null) {
                                            if (args.length >= 4) {
                                                // The NPC must be spawned before any trait is added
                                                // or any glow is applied; otherwise
                                                // citizensNPCNotSpawned is sent.
                                                if (npc.isSpawned()) {

                                                    // Both traits are added before the color word is
                                                    // validated, so an NPC keeps them even when the rest
                                                    // of the command is rejected.
                                                    if (!npc.hasTrait(ScoreboardTrait.class))
                                                        npc.addTrait(ScoreboardTrait.class);

                                                    if (!npc.hasTrait(CitizensUtil.class))
                                                        npc.addTrait(CitizensUtil.class);

                                                    String color = args[3].toLowerCase();
                                                    String arg1 = "";
                                                    String arg2 = "";

                                                    // For NPCs, rainbow is accepted without checking
                                                    // availableColors and without comparing against the
                                                    // current glow; only the speed word in the fifth
                                                    // position is validated.
                                                    if (color.equals("rainbow")) {
                                                        if (args.length >= 5) {
                                                            arg1 = args[4].toLowerCase();

                                                            if (arg1.equals("slow") || arg1.equals("fast")) {
                                                                // Any current NPC glow is disabled before
                                                                // activating, which mirrors the player paths.
                                                                if (NPCGlowUtil.glowingStatus(npc)) {
                                                                    NPCGlowUtil.disableGlow(npc);
                                                                }
                                                                NPCGlowUtil.activateGlow(npc, color, arg1, arg2);
                                                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowConfirm.replace("%target%", EGlowMessageConfig.citizensNPCMessage + npc.getFullName())
                                                                        .replace("%color%", StringUtils.capitalize(color) + " " + arg1));
                                                            } else {
                                                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidSpeedArgument);
                                                            }
                                                        } else {
                                                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.missingSpeedArgument);
                                                        }
                                                        //Color arguments
                                                    } else {
                                                        if (args.length >= 5) {
                                                            arg1 = args[4].toLowerCase();
                                                            //Blink argument
                                                            if (arg1.equals("blink") && Reference.availableColors.contains(color)) {

                                                                if (args.length >= 6) {
                                                                    arg2 = args[5].toLowerCase();

                                                                    //Speed argument
                                                                    if (arg2.equals("slow") || arg2.equals("fast")) {
                                                                        if (NPCGlowUtil.glowingStatus(npc)) {
                                                                            NPCGlowUtil.disableGlow(npc);
                                                                        }
                                                                        NPCGlowUtil.activateGlow(npc, color, arg1, arg2);
                                                                        // The confirmation uses the configured textBlinking
                                                                        // prefix followed by the color and speed, e.g.
                                                                        // textBlinking + "red fast", rather than the built
                                                                        // "Blinking" word used for players.
                                                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowConfirm.replace("%target%", EGlowMessageConfig.citizensNPCMessage + npc.getFullName())
                                                                                .replace("%color%", EGlowMessageConfig.textBlinking + color + " " + arg2));
                                                                    } else {
                                                                        player.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidSpeedArgument);
                                                                    }
                                                                }
                                                            } else {
                                                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidArgument);
                                                            }

                                                        } else if (color.equals("none")) {
                                                            // "none" disables the NPC glow directly without
                                                            // first asking glowingStatus, and the reply uses
                                                            // otherGlowConfirmOff, which has no %color%
                                                            // placeholder.
                                                            NPCGlowUtil.disableGlow(npc);
                                                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowConfirmOff.replace("%target%", EGlowMessageConfig.citizensNPCMessage + npc.getFullName()));
                                                        } else if (Reference.availableColors.contains(color)) {
                                                            // A plain available color passes empty blink and
                                                            // speed strings, the same shape as the single-word
                                                            // self command.
                                                            if (NPCGlowUtil.glowingStatus(npc)) {
                                                                NPCGlowUtil.disableGlow(npc);
                                                            }
                                                            NPCGlowUtil.activateGlow(npc, color, arg1, arg2);
                                                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowConfirm.replace("%target%", EGlowMessageConfig.citizensNPCMessage + npc.getFullName())
                                                                    .replace("%color%", StringUtils.capitalize(color)));
                                                        } else {
                                                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidArgument);
                                                        }
                                                    }
                                                } else {
                                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.citizensNPCNotSpawned);
                                                }
                                            } else {
                                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.missingColorArgument);
                                            }
                                        } else {
                                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.citizensNPCNotFound);
                                        }
                                    } else {
                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.citizensMissingNPCArgument);
                                    }
                                } else {
                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.citizensNotInstalled);
                                }
                            } else {
                                // Bukkit.getPlayer looks up an online player by name; a null
                                // result, e.g. for an offline name, ends in invalidPlayerArgument.
                                Player target = Bukkit.getPlayer(args[1]);

                                if (target != null) {

                                    // The blacklist is checked against the target's world, not the
                                    // sender's, so a console or a player in any world can set a
                                    // glow only for targets outside blacklisted worlds.
                                    if (!Reference.blacklist.contains(target.getWorld().getName())) {
                                        // Player info is created for the target before any
                                        // GlowUtil call, just as the self paths do for the sender.
                                        PlayerInfoUtil.checkIfExists(target);

                                        if (args.length >= 3) {
                                            // Unlike the self-glow path, no per-color permission
                                            // or sameColor check is applied; a color word that is
                                            // not in availableColors gets invalidArgument.
                                            String color = args[2].toLowerCase();
                                            String arg1 = "";
                                            String arg2 = "";

                                            if (color.equals("rainbow")) {
                                                // Rainbow takes its speed from the fourth word; as
                                                // with NPCs, it is not checked against
                                                // availableColors here.
                                                if (args.length >= 4) {
                                                    arg1 = args[3].toLowerCase();

                                                    if (arg1.equals("slow") || arg1.equals("fast")) {
                                                        if (GlowUtil.glowingStatus(target)) {
                                                            GlowUtil.disableGlow(target);
                                                        }
                                                        GlowUtil.activateGlow(target, color, arg1, arg2);
                                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowConfirm.replace("%target%", target.getDisplayName())
                                                                .replace("%color%", StringUtils.capitalize(color) + " " + arg1));
                                                        // Both sides are informed: the sender gets
                                                        // otherGlowConfirm with the target's display name
                                                        // and the target gets otherGlowNotification with the
                                                        // same color text.
                                                        target.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowNotification.replace("%color%", StringUtils.capitalize(color) + " " + arg1));
                                                    } else {
                                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidSpeedArgument);
                                                    }
                                                } else {
                                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.missingSpeedArgument);
                                                }
                                                //Color arguments
                                            } else {

                                                if (args.length >= 4) {
                                                    arg1 = args[3].toLowerCase();
                                                    //Blink argument
                                                    if (arg1.equals("blink") && Reference.availableColors.contains(args[2].toLowerCase())) {

                                                        if (args.length >= 5) {
                                                            arg2 = args[4].toLowerCase();

                                                            //Speed argument
                                                            if (arg2.equals("slow") || arg2.equals("fast")) {

                                                                if (GlowUtil.glowingStatus(target)) {
                                                                    GlowUtil.disableGlow(target);
                                                                }
                                                                GlowUtil.activateGlow(target, color, arg1, arg2);
                                                                // The text is built the same way as for the self
                                                                // path, e.g. "Blinking blue fast", and it is sent to
                                                                // both sender and target.
                                                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowConfirm.replace("%target%", target.getDisplayName())
                                                                        .replace("%color%", StringUtils.capitalize(arg1) + "ing " + color + " " + arg2));
                                                                target.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowNotification.replace("%color%", StringUtils.capitalize(arg1) + "ing " + color + " " + arg2));
                                                            } else {
                                                                sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidSpeedArgument);
                                                            }
                                                        }
                                                    } else {
                                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidArgument);
                                                    }

                                                } else if (color.equals("none")) {
                                                    // "none" turns the target's glow off with the same
                                                    // disable then toggleColor sequence as the self
                                                    // path, and both players are told.
                                                    GlowUtil.disableGlow(target);
                                                    GlowUtil.toggleColor(target, color, false);
                                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowConfirmOff.replace("%target%", target.getDisplayName()));
                                                    target.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowNotificationOff);
                                                } else if (Reference.availableColors.contains(color)) {
                                                    // A plain color clears any current glow and
                                                    // activates with empty blink and speed strings.
                                                    if (GlowUtil.glowingStatus(target)) {
                                                        GlowUtil.disableGlow(target);
                                                    }
                                                    GlowUtil.activateGlow(target, color, arg1, arg2);
                                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowConfirm.replace("%target%", target.getDisplayName())
                                                            .replace("%color%", StringUtils.capitalize(color)));
                                                    target.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowNotification.replace("%color%", StringUtils.capitalize(color)));
                                                } else {
                                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidArgument);
                                                }
                                            }
                                        } else {
                                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.missingColorArgument);
                                        }
                                    } else {
                                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.otherGlowDisabledWorld);
                                    }
                                } else {
                                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.invalidPlayerArgument);
                                }
                            }
                        } else {
                            sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.missingPlayerArgument);
                        }
                    } else {
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                    }
                } else if (args[0].equalsIgnoreCase("reload")) {
                    // The two configs are reloaded before Reference.onEnable. The confirmation is
                    // sent only after all three calls, so it uses the reloadConfirm text as it
                    // stands after the reload.
                    if (PermissionUtil.hasPermission(sender, PermissionUtil.reloadPermission)) {
                        EGlowMainConfig.reload();
                        EGlowMessageConfig.reload();
                        Reference.onEnable();
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.reloadConfirm);

                        //Update all players config
                        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                            if (GlowUtil.glowingStatus(onlinePlayer)) {
                                //Update tab tag
                                VaultUtil.updatePlayerTabName(onlinePlayer);

                                //Check if world is blacklisted, and disable glow if necessary
                                if (Reference.blacklist.contains(onlinePlayer.getWorld().getName())) {
                                    GlowUtil.disableGlow(onlinePlayer);
                                    onlinePlayer.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.reloadWorldDisabled);
                                }
                            }
                        }
                        // Returns here explicitly, but the outcome is the same true as the shared
                        // return at the end.
                        return true;
                    } else {
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                    }
                } else if (args[0].equalsIgnoreCase("tab")) {
                    // The TAB report needs a player because its hint lines are sent through
                    // player.spigot(), which the console sender does not provide here.
                    if (PermissionUtil.hasPermission(sender, PermissionUtil.adminAllPermission)) {

                        if (player == null) {
                            sender.sendMessage(EGlowMessageConfig.playerOnlyCommand);
                            return true;
                        }
                        player.sendMessage(Reference.chatColor("&f&m         &r TAB compatibility check for &eeGlow &f&m         "));
                        // Without TAB only a download hint is shown. With it, the version
                        // compatibility, PlaceholderAPI and Vault checks each print a status, a
                        // missing part adds its own hint text, and a config scan follows.
                        if (DebugUtil.TABisInstalled()) {
                            player.sendMessage(Reference.chatColor("&f→ &fTAB Reborn Installed&f: &aTrue"));

                            if (DebugUtil.TABversionIsCompactible()) {
                                player.sendMessage(Reference.chatColor("  &f→ &fVersion Compatible&f: &aTrue"));
                            } else {
                                player.sendMessage(Reference.chatColor("  &f→ &fVersion Compatible&f: &cFalse"));
                                player.spigot().sendMessage(DebugUtil.TABpluginUpdateText());
                            }
                            if (DebugUtil.PlaceholderAPIisInstalled()) {
                                player.sendMessage(Reference.chatColor("&f→ &fPlaceholderAPI Installed&f: &aTrue"));
                            } else {
                                player.sendMessage(Reference.chatColor("&f→ &fPlaceholderAPI Installed&f: &cFalse"));
                                player.spigot().sendMessage(DebugUtil.PlaceholderAPIpluginDownloadText());
                            }

                            if (DebugUtil.VaultisInstalled()) {
                                player.sendMessage(Reference.chatColor("&f→ &fVault Installed&f: &aTrue"));
                            } else {
                                player.sendMessage(Reference.chatColor("&f→ &fVault Installed&f: &cFalse"));
                                player.spigot().sendMessage(DebugUtil.VaultpluginDownloadText());
                            }
                            player.sendMessage("");
                            player.sendMessage(Reference.chatColor("&fTab Reborn config scan"));
                            DebugUtil.advancedTabConfigScan(player);
                            player.sendMessage(Reference.chatColor("&f&m                                                             "));
                        } else {
                            player.spigot().sendMessage(DebugUtil.TABpluginDownloadText());
                            player.sendMessage(Reference.chatColor("&f&m                                                             "));
                        }
                    } else {
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                    }
                } else if (args[0].equalsIgnoreCase("debug")) {
                    // The debug report is open to the console as well, because it only uses
                    // sender.sendMessage.
                    if (PermissionUtil.hasPermission(sender, PermissionUtil.adminAllPermission)) {
                        sender.sendMessage(Reference.chatColor("&f&m                        &r &fDebug info for &eeGlow: &f&m                          "));
                        sender.sendMessage(Reference.chatColor("&fServer Version: &e" + DebugUtil.versionServerDetail));
                        sender.sendMessage(Reference.chatColor("&fServer API Version: &e" + DebugUtil.versionServerSimple));
                        sender.sendMessage(Reference.chatColor("&fVault Version: &e" + DebugUtil.versionVault));
                        sender.sendMessage(Reference.chatColor("&fPlaceholderAPI Version: &e" + DebugUtil.versionPlaceholderAPI));
                        // The Tab Reborn line is omitted when versionTabReborn is empty.
                        if (!DebugUtil.versionTabReborn.equals("")) {
                            sender.sendMessage(Reference.chatColor("&fTab Reborn Version: &e" + DebugUtil.versionTabReborn));
                        }
                        sender.sendMessage(Reference.chatColor("&feGlow Version: &e" + DebugUtil.versionEGlow));
                        sender.sendMessage("");
                        sender.sendMessage(Reference.chatColor("&fPlugin list:"));
                        // Builds one color-coded line in which enabled plugins get &e, disabled
                        // ones get &c, and every entry is followed by "&f, ".
                        String plugins = "";
                        for (Plugin plugin : Bukkit.getPluginManager().getPlugins()) {
                            //Plugin is enabled
                            if (plugin.isEnabled()) {
                                plugins = plugins + "&e" + plugin.getDescription().getName() + "&f, ";
                            } else {
                                //Plugin is disabled
                                plugins = plugins + "&c" + plugin.getDescription().getName() + "&f, ";
                            }
                        }
                        // Cutting the last two characters drops the trailing ", ", e.g. "&eA&f,
                        // &cB&f, " becomes "&eA&f, &cB&f" before color translation.
                        sender.sendMessage(Reference.chatColor(plugins.substring(0, plugins.length() - 2)));
                        sender.sendMessage(Reference.chatColor("&f&m                                                                               "));
                        return true;
                    } else {
                        sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.noPermission);
                    }
                } else {
                    // Any first word not matched above gets incorrectUsage with the prefix, then
                    // listCommands without it.
                    sender.sendMessage(EGlowMessageConfig.Prefix + EGlowMessageConfig.incorrectUsage);
                    sender.sendMessage(EGlowMessageConfig.listCommands);
                }
            }
        }
        // Reached by every path that did not return earlier, including senders that are neither
        // players nor the console.
        return true;
    }
}
