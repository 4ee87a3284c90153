// Stand-in for the Paper server API: the server's state, the plugin loader, and what players do,
// each firing the event a Paper server fires. Everything runs on the caller's one thread.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    /** Where what players see is printed, without colour codes; null prints nothing. */
    public PrintStream out;
    private final List<World> worlds = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<String, PluginCommand> commands = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();

    public void print(String line) {
        if (out != null) out.println(line.replaceAll("§.", ""));
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public List<World> getWorlds() {
        return worlds;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public int broadcastMessage(String message) {
        print("[broadcast] " + message);
        players.forEach(player -> player.sendMessage(message));
        return players.size();
    }

    /** Reads plugin.yml from the loader, creates the main class and enables it, with its data in
     * pluginsFolder/name. */
    @SuppressWarnings("unchecked")
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
                .getDeclaredConstructor().newInstance();
        String name = (String) description.get("name");
        plugin.init(this, name, new File(pluginsFolder, name));
        var declared = (Map<String, Object>) description.getOrDefault("commands", Map.of());
        declared.keySet().forEach(command -> commands.put(command, new PluginCommand()));
        plugin.onEnable();
        return plugin;
    }

    /** A player joins at 0 64 0 in the first world; an op holds every permission. */
    public Player addPlayer(String name, boolean op) {
        Player player = new Player(name, op, new Location(worlds.get(0), 0, 64, 0));
        players.add(player);
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    /** The sender types "/line". */
    public boolean dispatchCommand(CommandSender sender, String line) {
        String[] words = line.split(" ");
        PluginCommand command = commands.get(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], List.of(words).subList(1, words.length).toArray(new String[0]));
    }

    public List<String> tabComplete(CommandSender sender, String line) {
        String[] words = line.split(" ", -1);
        PluginCommand command = commands.get(words[0]);
        if (command == null) return List.of();
        return command.tabComplete(sender, words[0], List.of(words).subList(1, words.length).toArray(new String[0]));
    }

    /** A click on a raw slot of the open view: past the top inventory is the player's own. */
    public void click(Player player, int rawSlot) {
        if (player.getOpenInventory() != null) {
            pluginManager.callEvent(new InventoryClickEvent(player.getOpenInventory(), rawSlot, player));
        }
    }

    /** Unless a listener cancels the chat, every online player sees it. */
    public void chat(Player player, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            players.forEach(online -> online.sendMessage("<" + player.getName() + "> " + message));
        }
    }

    public void move(Player player, Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(player, to);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) player.teleport(to);
    }

    /** A right-click in the air holding the item in that slot of the player's inventory. */
    public void use(Player player, int slot) {
        pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR,
                player.getInventory().getItem(slot)));
    }
}
