// Stand-in for the Paper server API: a human with an inventory and at most one open view.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends LivingEntity {

    private final String name;
    private final PlayerInventory inventory;
    private InventoryView openView;

    public HumanEntity(String name, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.inventory = new PlayerInventory(this);
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** Null when no inventory is open. */
    public InventoryView getOpenInventory() {
        return openView;
    }

    public InventoryView openInventory(Inventory top) {
        openView = new InventoryView(top, inventory);
        Bukkit.getServer().print("[" + name + "] opens " + top);
        return openView;
    }

    public void closeInventory() {
        openView = null;
    }
}
