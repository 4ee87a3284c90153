package com.pelbedor.plugin.commands;

import com.pelbedor.plugin.PelbeDorPlugin;
import com.pelbedor.plugin.gui.MainMenu;

import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

/**
 * /event opens the main menu for a player holding eventcraft.admin. It takes no arguments.
 */
public class EventCommand implements CommandExecutor, TabCompleter {

    protected final PelbeDorPlugin plugin;

    public EventCommand(PelbeDorPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Menus are inventories, so the console cannot use them.
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§cSeul un joueur peut utiliser cette commande.");
            return true;
        }
        if (!player.hasPermission("eventcraft.admin")) {
            player.sendMessage("§cTu n'as pas la permission d'utiliser cette commande.");
            return true;
        }
        open(player);
        return true;
    }

    /** Opens the menu this command stands for. */
    protected void open(Player player) {
        new MainMenu(plugin).open(player);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // An empty list rather than null, so the server does not offer player names.
        return List.of();
    }
}
