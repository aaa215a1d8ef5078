/*
 * Stand-in server (see README): a small host that does a server's part for the plug-in and no more. It loads the
 * plug-in from the plugin.yml on its class path, ticks 20 times a second on its main thread, runs the tasks that
 * plug-ins schedule (sync or async) at their tick, routes commands to their executors and events to their listeners,
 * and reads console lines between ticks. Messages to a player print as "[Name] text", to the console as
 * "[console] text", colour codes removed.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Consumer;

import net.citizensnpcs.api.CitizensAPI;
import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.ScoreboardTrait;
import net.milkbowl.vault.chat.Chat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {
    public static final String DEFAULT_VERSION = "1.16.5-R0.1-SNAPSHOT";

    public final String bukkitVersion;
    public final Map<String, Player> players = new LinkedHashMap<String, Player>();
    public final PluginManager pluginManager = new PluginManager();
    public final ServicesManager servicesManager = new ServicesManager();
    public final ScoreboardManager scoreboardManager = new ScoreboardManager();
    /** The last click event, after the listeners had it. */
    public InventoryClickEvent lastClick;

    private final File folder;
    private final List<String> otherPlugins;
    private final boolean realTime;
    private final Consumer<String> out;
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, World> worlds = new LinkedHashMap<String, World>();
    private final Map<String, String> prefixes = new HashMap<String, String>();
    private final BlockingQueue<Object> queue = new LinkedBlockingQueue<Object>();
    private final List<Task> tasks = new ArrayList<Task>();
    private long currentTick;
    private long waitTicks;
    private boolean running = true;

    /**
     * otherPlugins are "Name:version", e.g. "Citizens:2.0.27". Without realTime, time stands still between
     * console lines and "wait" runs its ticks at once, so that a run gives the same output every time.
     */
    public StandInServer(File folder, String bukkitVersion, List<String> otherPlugins, boolean realTime, Consumer<String> out) {
        this.folder = folder;
        this.bukkitVersion = bukkitVersion;
        this.otherPlugins = otherPlugins;
        this.realTime = realTime;
        this.out = out;
    }

    public static void main(String[] args) {
        String version = DEFAULT_VERSION;
        List<String> others = new ArrayList<String>();
        for (String arg : args) {
            if (arg.contains(":"))
                others.add(arg);
            else
                version = arg;
        }
        final StandInServer server = new StandInServer(new File("server"), version, others, true, System.out::println);
        server.start();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null)
                    server.enqueue(line);
            } catch (Exception e) {
                e.printStackTrace();
            }
            server.enqueue("stop");
        });
        reader.setDaemon(true);
        reader.start();
        server.run();
    }

    /** Loads the other plug-ins, then this plug-in. */
    public void start() {
        Bukkit.setServer(this);
        worlds.put("world", new World("world"));
        worlds.put("world_nether", new World("world_nether"));
        for (String other : otherPlugins) {
            String[] nameVersion = other.split(":", 2);
            addOtherPlugin(nameVersion[0], nameVersion[1]);
        }
        try (InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            Map<String, Object> yml = new Yaml().load(in);
            @SuppressWarnings("unchecked")
            Map<String, Object> commands = (Map<String, Object>) yml.get("commands");
            PluginDescriptionFile description = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")),
                    (String) yml.get("main"), commands);
            JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
            plugin.init(description, new File(folder, "plugins/" + description.getName()));
            pluginManager.addPlugin(plugin);
            plugin.setEnabled(true);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the plug-in", e);
        }
    }

    private void addOtherPlugin(String name, String version) {
        JavaPlugin plugin = new JavaPlugin() {
        };
        plugin.init(new PluginDescriptionFile(name, version, null, null), new File(folder, "plugins/" + name));
        plugin.getDataFolder().mkdirs();
        pluginManager.addPlugin(plugin);
        plugin.setEnabled(true);
        if (name.equals("Citizens")) {
            new BukkitRunnable() {
                public void run() {
                    CitizensAPI.getNPCRegistry().runTraits();
                }
            }.runTaskTimer(plugin, 1, 1);
        } else if (name.equals("Vault")) {
            servicesManager.register(Chat.class, new Chat() {
                public String getPlayerPrefix(Player player) {
                    String prefix = prefixes.get(player.getName().toLowerCase());
                    return prefix == null ? "" : prefix;
                }
            }, plugin);
        }
    }

    /** A console line, or a Runnable to run on the main thread between ticks. */
    public void enqueue(Object lineOrTask) {
        queue.add(lineOrTask);
    }

    /** The main loop, until "stop"; then the plug-ins are disabled. */
    public void run() {
        long nextTickAt = System.currentTimeMillis();
        while (running) {
            while (running && waitTicks == 0) {
                Object next = realTime ? queue.poll() : take();
                if (next == null)
                    break;
                if (next instanceof Runnable)
                    ((Runnable) next).run();
                else
                    runLine(next.toString());
            }
            if (!running)
                break;
            tick();
            if (waitTicks > 0)
                waitTicks--;
            if (realTime) {
                nextTickAt += 50;
                try {
                    Thread.sleep(Math.max(0, nextTickAt - System.currentTimeMillis()));
                } catch (InterruptedException e) {
                    running = false;
                }
            }
        }
        // Plug-ins are disabled in load order, so this plug-in goes last, whereas a Bukkit server
        // disables them in the reverse order of loading.
        for (Plugin plugin : pluginManager.getPlugins())
            ((JavaPlugin) plugin).setEnabled(false);
    }

    private Object take() {
        try {
            return queue.take();
        } catch (InterruptedException e) {
            return "stop";
        }
    }

    public void schedule(BukkitRunnable runnable, long delay, long period) {
        tasks.add(new Task(runnable, currentTick + Math.max(1, delay), period));
    }

    /** The tasks that are scheduled and not yet done or cancelled. */
    public int pendingTasks() {
        int count = 0;
        for (Task task : tasks)
            count += task.runnable.isCancelled() ? 0 : 1;
        return count;
    }

    private void tick() {
        currentTick++;
        for (Task task : new ArrayList<Task>(tasks)) {
            boolean due = !task.runnable.isCancelled() && task.next <= currentTick;
            if (due) {
                try {
                    task.runnable.run();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                task.next = currentTick + task.period;
            }
            if (task.runnable.isCancelled() || due && task.period == 0)
                tasks.remove(task);
        }
    }

    public synchronized void print(String line) {
        out.accept(line);
    }

    private void runLine(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "":
                    break;
                case "join":
                    if (players.containsKey(words[1].toLowerCase()))
                        throw new IllegalArgumentException(words[1] + " is online already");
                    Player joined = new Player(words[1], words.length > 2 && words[2].equals("op"), worlds.get("world"));
                    players.put(joined.getName().toLowerCase(), joined);
                    pluginManager.callEvent(new PlayerJoinEvent(joined));
                    break;
                case "quit":
                    pluginManager.callEvent(new PlayerQuitEvent(player(words[1])));
                    players.remove(words[1].toLowerCase());
                    break;
                case "perm":
                    player(words[1]).addPermission(words[2]);
                    break;
                case "world":
                    if (!worlds.containsKey(words[2]))
                        throw new IllegalArgumentException("No world " + words[2]);
                    player(words[1]).setWorld(worlds.get(words[2]));
                    break;
                case "as":
                    dispatch(player(words[1]), line.trim().split("\\s+", 3)[2]);
                    break;
                case "click":
                    click(player(words[1]), Integer.parseInt(words[2]), words.length > 3 && words[3].equals("right"));
                    break;
                case "show":
                    if (words[1].equals("npc"))
                        showNPC(Integer.parseInt(words[2]));
                    else
                        show(player(words[1]));
                    break;
                case "wait":
                    waitTicks = Long.parseLong(words[1]);
                    break;
                case "stop":
                    running = false;
                    break;
                case "npc":
                    requirePlugin("Citizens");
                    CitizensAPI.getNPCRegistry().createNPC(Integer.parseInt(words[1]), line.trim().split("\\s+", 3)[2]).spawn();
                    break;
                case "select":
                    requirePlugin("Citizens");
                    CitizensAPI.getDefaultNPCSelector().select(player(words[1]), npc(Integer.parseInt(words[2])));
                    break;
                case "prefix":
                    requirePlugin("Vault");
                    prefixes.put(player(words[1]).getName().toLowerCase(), line.trim().split("\\s+", 3)[2]);
                    break;
                default:
                    dispatch(console, line.trim());
            }
        } catch (RuntimeException e) {
            print("[console] Cannot run '" + line.trim() + "': " + e);
        }
    }

    private Player player(String name) {
        Player player = players.get(name.toLowerCase());
        if (player == null)
            throw new IllegalArgumentException("No player " + name + " is online");
        return player;
    }

    private NPC npc(int id) {
        NPC npc = CitizensAPI.getNPCRegistry().getById(id);
        if (npc == null)
            throw new IllegalArgumentException("No NPC " + id);
        return npc;
    }

    private void requirePlugin(String name) {
        if (pluginManager.getPlugin(name) == null)
            throw new IllegalStateException(name + " is not present");
    }

    /** Runs a command line as a server does: its first word names the command of an enabled plug-in. */
    private void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        for (Plugin plugin : pluginManager.getPlugins()) {
            // Only a command's own plugin.yml name matches here; a server would also try its
            // aliases and the form prefixed with the plug-in's name.
            PluginCommand command = ((JavaPlugin) plugin).getCommand(words[0]);
            if (plugin.isEnabled() && command != null && command.getExecutor() != null) {
                try {
                    // The executor's result is ignored and no permission is tested first, whereas
                    // a server's PluginCommand checks the command's permission and sends its usage
                    // text when onCommand returns false.
                    command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                } catch (Throwable e) {
                    e.printStackTrace();
                    sender.sendMessage("An internal error occurred while attempting to perform this command");
                }
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /** Slots past the open menu's size are the player's own inventory. */
    private void click(Player player, int slot, boolean rightClick) {
        InventoryView view = player.getOpenInventory();
        Inventory top = view.getTopInventory();
        Inventory clicked = slot < top.getSize() ? top : view.getBottomInventory();
        int clickedSlot = clicked == top ? slot : slot - top.getSize();
        if (clickedSlot >= clicked.getSize())
            throw new IllegalArgumentException("No slot " + slot);
        // The listeners' decision is only recorded in lastClick: no items move for an uncancelled
        // click, as they would on a server.
        lastClick = pluginManager.callEvent(new InventoryClickEvent(player, clicked, clickedSlot, rightClick));
    }

    private void show(Player player) {
        Team team = scoreboardManager.getMainScoreboard().getEntryTeam(player.getName());
        print(player.getName() + ": glowing " + (player.isGlowing() ? "on" : "off") + ", team " + (team == null ? "none" : team.getColor().name())
                + ", tab name " + player.getPlayerListName().replace(ChatColor.COLOR_CHAR, '&'));
        InventoryView view = player.getOpenInventory();
        if (view.getTopInventory().getType() == InventoryType.CRAFTING) {
            print(player.getName() + ": no inventory open");
            return;
        }
        print(player.getName() + ": inventory '" + ChatColor.stripColor(view.getTitle()) + "'");
        Inventory top = view.getTopInventory();
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item == null)
                continue;
            ItemMeta meta = item.getItemMeta();
            print("  slot " + slot + ": " + item.getType() + (item.getDurability() != 0 ? ":" + item.getDurability() : "")
                    + (meta.getEnchants().isEmpty() ? "" : " (enchanted)") + " '" + ChatColor.stripColor(meta.getDisplayName()) + "'"
                    + (meta.getLore() == null ? "" : " " + ChatColor.stripColor(meta.getLore().toString())));
        }
    }

    private void showNPC(int id) {
        NPC npc = npc(id);
        ScoreboardTrait trait = npc.hasTrait(ScoreboardTrait.class) ? npc.getTrait(ScoreboardTrait.class) : null;
        print("npc " + id + " " + npc.getFullName() + ": glowing " + (npc.isSpawned() && npc.getEntity().isGlowing() ? "on" : "off")
                + ", colour " + (trait == null || trait.getColor() == null ? "none" : trait.getColor().name()));
    }

    private static final class Task {
        final BukkitRunnable runnable;
        long next;
        final long period;

        Task(BukkitRunnable runnable, long next, long period) {
            this.runnable = runnable;
            this.next = next;
            this.period = period;
        }
    }
}
