package com.pelbedor.plugin;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the plugin as a server does, through the stand-in server's loader, with an op named
 * admin online in the world "world".
 */
abstract class PluginTest {

    @TempDir
    File pluginsFolder;
    Server server;
    World world;
    PelbeDorPlugin plugin;
    Player admin;

    @BeforeEach
    void start() throws Exception {
        server = new Server();
        Bukkit.setServer(server);
        world = new World("world");
        server.getWorlds().add(world);
        plugin = (PelbeDorPlugin) server.loadPlugin(getClass().getClassLoader(), pluginsFolder);
        admin = server.addPlayer("admin", true);
    }

    /** Creates a hunt as the admin does: /event, slot 10, its name, its stage lines, "fin". */
    void createHunt(String name, String... stageLines) {
        server.dispatchCommand(admin, "event");
        server.click(admin, 10);
        server.chat(admin, name);
        for (String line : stageLines) server.chat(admin, line);
        server.chat(admin, "fin");
    }

    /** Launches the first event of the list as the admin does. */
    void launchFirstHunt() {
        server.dispatchCommand(admin, "event");
        server.click(admin, 12);
        server.click(admin, 0);
    }

    void restart() throws Exception {
        plugin.onDisable();
        start();
    }

    /** The title of the inventory the player has open. */
    static String openTitle(Player player) {
        return player.getOpenInventory().getTitle();
    }

    /** The last message the player was sent. */
    static String lastMessage(Player player) {
        return player.getMessages().get(player.getMessages().size() - 1);
    }
}
