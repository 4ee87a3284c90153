package com.pelbedor.plugin.gui;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

/**
 * Interface commune à tous les menus du plugin.
 */
public interface PelbeDorMenu extends InventoryHolder {

    /**
     * Appelé quand le joueur clique dans l'inventaire du menu.
     *
     * @param player Le joueur qui a cliqué
     * @param slot   Le numéro du slot cliqué
     */
    void handleClick(Player player, int slot);

    /**
     * Each menu returns the inventory it created with itself as holder.
     */
    @Override
    Inventory getInventory();
}
