package com.pelbedor.plugin.listeners;

import com.pelbedor.plugin.PelbeDorPlugin;
import com.pelbedor.plugin.gui.PelbeDorMenu;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

/**
 * Routes clicks in the plugin's menus to their handleClick. Menus are told apart by the holder of
 * the top inventory.
 */
public class MenuListener implements Listener {

    /** The plugin is not needed here; it is taken so that every listener is built alike. */
    public MenuListener(PelbeDorPlugin plugin) {
    }

    @EventHandler
    public void onClick(InventoryClickEvent event) {
        if (!(event.getInventory().getHolder() instanceof PelbeDorMenu menu)) return;
        // Every click is cancelled, so nothing can be taken from or put into a menu, even from
        // the player's own inventory below it.
        event.setCancelled(true);
        if (event.getClickedInventory() != menu.getInventory()) return;
        if (event.getWhoClicked() instanceof Player player) {
            menu.handleClick(player, event.getSlot());
        }
    }
}
