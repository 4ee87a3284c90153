// Stand-in for the Paper server API: a player's 36 storage slots.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public class PlayerInventory extends Inventory {

    public PlayerInventory(HumanEntity owner) {
        super(null, 36, owner.getName());
    }
}
