/*
 * Lets an admin set the loot level of one treasure event by clicking one of three ingots. Slots 2,
 * 4 and 6 map to FAIBLE, NORMAL and FORT. The change is written to the event and saved at once,
 * and then the menu closes.
 */
package com.pelbedor.plugin.gui;

import com.pelbedor.plugin.PelbeDorPlugin;
import com.pelbedor.plugin.model.LootLevel;
import com.pelbedor.plugin.model.TreasureEvent;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class LootLevelMenu implements PelbeDorMenu {

    private final PelbeDorPlugin plugin;
    /**
     * The event whose level is changed; it is held from construction and not looked up again on
     * click.
     */
    private final TreasureEvent event;
    private final Inventory inventory;

    public LootLevelMenu(PelbeDorPlugin plugin, TreasureEvent event) {
        this.plugin = plugin;
        this.event = event;
        this.inventory = Bukkit.createInventory(this, 9, "§8Loot pour : " + event.getName());
        build();
    }

    private void build() {
        // Slots 2, 4 and 6 must stay in step with the switch in handleClick.
        inventory.setItem(2, item(Material.IRON_INGOT, "§7§lFaible", "§7Loot modeste (fer, pain, xp)."));
        inventory.setItem(4, item(Material.GOLD_INGOT, "§e§lNormal", "§7Loot correct (or, diamants, pomme dorée)."));
        inventory.setItem(6, item(Material.NETHERITE_INGOT, "§c§lFort", "§7Loot puissant (netherite, emeraudes, etoile)."));
    }

    private ItemStack item(Material material, String name, String lore) {
        ItemStack stack = new ItemStack(material);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(List.of(lore));
        stack.setItemMeta(meta);
        return stack;
    }

    public void open(Player player) {
        player.openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public void handleClick(Player player, int slot) {
        // Any other slot gives null and the click is ignored, for example slot 3 between two
        // icons.
        LootLevel newLevel = switch (slot) {
            case 2 -> LootLevel.FAIBLE;
            case 4 -> LootLevel.NORMAL;
            case 6 -> LootLevel.FORT;
            default -> null;
        };
        if (newLevel == null) return;

        event.setLootLevel(newLevel);
        // Saving here, rather than only on shutdown, keeps the new level on disk right away.
        plugin.getEventManager().saveEvents();
        player.closeInventory();
        player.sendMessage("§aNiveau de loot de '" + event.getName() + "' regle sur " + newLevel.name() + ".");
    }
}
