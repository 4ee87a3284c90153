/*
 * Starts the plugin by building the event and chat-input managers, loading stored events, wiring
 * the /event and /panel commands and registering three listeners, then saves events again on
 * shutdown. Other classes reach this shared state through the static instance and the two getters.
 */
package com.pelbedor.plugin;

import com.pelbedor.plugin.commands.EventCommand;
import com.pelbedor.plugin.commands.PanelCommand;
import com.pelbedor.plugin.listeners.ChatInputListener;
import com.pelbedor.plugin.listeners.MenuListener;
import com.pelbedor.plugin.listeners.TreasureListener;
import com.pelbedor.plugin.manager.ChatInputManager;
import com.pelbedor.plugin.manager.EventManager;

import org.bukkit.plugin.java.JavaPlugin;

public class PelbeDorPlugin extends JavaPlugin {

    /**
     * Set at the start of onEnable and null until then.
     */
    private static PelbeDorPlugin instance;
    private EventManager eventManager;
    private ChatInputManager chatInputManager;

    @Override
    public void onEnable() {
        instance = this;
        this.eventManager = new EventManager(this);
        this.chatInputManager = new ChatInputManager();

        // Events load before any command or listener is registered, so the first menu opened
        // already lists them.
        eventManager.loadEvents();

        EventCommand eventCommand = new EventCommand(this);
        // Each command name must be declared in the plugin descriptor, otherwise getCommand
        // returns null.
        getCommand("event").setExecutor(eventCommand);
        getCommand("event").setTabCompleter(eventCommand);
        PanelCommand panelCommand = new PanelCommand(this);
        getCommand("panel").setExecutor(panelCommand);
        getCommand("panel").setTabCompleter(panelCommand);

        getServer().getPluginManager().registerEvents(new MenuListener(this), this);
        getServer().getPluginManager().registerEvents(new ChatInputListener(this), this);
        getServer().getPluginManager().registerEvents(new TreasureListener(this), this);

        getLogger().info("PelbeDor active avec succes !");
    }

    @Override
    public void onDisable() {
        // Covers the case where onEnable stopped before the manager was created.
        if (eventManager != null) {
            eventManager.saveEvents();
        }
        getLogger().info("PelbeDor desactive, evenements sauvegardes.");
    }

    public static PelbeDorPlugin getInstance() {
        return instance;
    }

    public EventManager getEventManager() {
        return eventManager;
    }

    public ChatInputManager getChatInputManager() {
        return chatInputManager;
    }
}
