package com.pelbedor.plugin.listeners;

import com.pelbedor.plugin.PelbeDorPlugin;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * Takes the chat line of a player who owes a menu an answer, and drops that answer when they quit.
 */
public class ChatInputListener implements Listener {

    private final PelbeDorPlugin plugin;

    public ChatInputListener(PelbeDorPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        UUID playerId = event.getPlayer().getUniqueId();
        if (!plugin.getChatInputManager().hasPendingInput(playerId)) return;
        // The answer is not broadcast.
        event.setCancelled(true);
        String message = event.getMessage();
        // Chat arrives off the server thread, and the callbacks kick players and change events,
        // so they run on the server thread.
        Bukkit.getScheduler().runTask(plugin, () -> plugin.getChatInputManager().handleInput(playerId, message));
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        plugin.getChatInputManager().cancel(event.getPlayer().getUniqueId());
    }
}
