// Stand-in for the Paper server API: a click on a raw slot of an open view. Raw slots past the
// top inventory fall in the player's own inventory below it.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int rawSlot;
    private final HumanEntity whoClicked;

    public InventoryClickEvent(InventoryView view, int rawSlot, HumanEntity whoClicked) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.whoClicked = whoClicked;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    /** The top inventory of the view. */
    public Inventory getInventory() {
        return view.getTopInventory();
    }

    public Inventory getClickedInventory() {
        return rawSlot < getInventory().getSize() ? getInventory() : view.getBottomInventory();
    }

    public int getSlot() {
        return rawSlot < getInventory().getSize() ? rawSlot : rawSlot - getInventory().getSize();
    }
}
