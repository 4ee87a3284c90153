// Stand-in for the Paper server API: a command declared in plugin.yml, run by its executor.
package org.bukkit.command;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PluginCommand extends Command {

    private CommandExecutor executor;
    private TabCompleter completer;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }

    /** Without a completer, or when it returns null, online player names are offered. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> offered = completer == null ? null : completer.onTabComplete(sender, this, alias, args);
        return offered != null ? offered : Bukkit.getOnlinePlayers().stream().map(Player::getName).toList();
    }
}
