/*
 * Lists stored treasure events as map icons, up to 27, and acts on the clicked one according to
 * the chosen Action. LAUNCH activates the event and gives a map to each online player, while LOOT
 * opens the loot-level chooser for it. Names are captured when the menu is built. handleClick maps
 * the slot back to a name and fetches the event again, so a click works on the manager's current
 * data.
 */
package com.pelbedor.plugin.gui;

import com.pelbedor.plugin.PelbeDorPlugin;
import com.pelbedor.plugin.model.TreasureEvent;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EventListMenu implements PelbeDorMenu {

    public enum Action { LAUNCH, LOOT }

    private final PelbeDorPlugin plugin;
    private final Inventory inventory;
    private final Action action;
    /**
     * Index i holds the name shown in slot i, which is what lets handleClick turn a slot number
     * into an event.
     */
    private final List<String> eventNames = new ArrayList<>();

    public EventListMenu(PelbeDorPlugin plugin, Action action) {
        this.plugin = plugin;
        this.action = action;
        String title = action == Action.LAUNCH ? "§8§lLancer un evenement" : "§8§lGerer le loot";
        this.inventory = Bukkit.createInventory(this, 27, title);
        build();
    }

    private void build() {
        int slot = 0;
        for (TreasureEvent event : plugin.getEventManager().getAllEvents().values()) {
            // The inventory has 27 slots, so events past the 27th are not listed.
            if (slot >= 27) break;
            eventNames.add(event.getName());

            ItemStack stack = new ItemStack(Material.MAP);
            ItemMeta meta = stack.getItemMeta();
            meta.setDisplayName("§e" + event.getName());
            meta.setLore(List.of(
                    "§7Etapes : " + event.getStages().size(),
                    "§7Loot : " + event.getLootLevel().name(),
                    "§7Statut : " + (event.isActive() ? "§aActif" : "§cInactif")));
            stack.setItemMeta(meta);
            inventory.setItem(slot, stack);
            slot++;
        }

        // With no events, a barrier sits in slot 13; a click there is ignored because eventNames
        // is empty.
        if (eventNames.isEmpty()) {
            ItemStack empty = new ItemStack(Material.BARRIER);
            ItemMeta meta = empty.getItemMeta();
            meta.setDisplayName("§cAucun evenement cree");
            empty.setItemMeta(meta);
            inventory.setItem(13, empty);
        }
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
        // Rejects clicks outside the listed icons, for example slot 20 when only 5 events exist.
        if (slot < 0 || slot >= eventNames.size()) return;
        String name = eventNames.get(slot);
        TreasureEvent event = plugin.getEventManager().getEvent(name);
        // The event may have been removed since the menu was built.
        if (event == null) return;

        if (action == Action.LAUNCH) {
            player.closeInventory();
            event.setActive(true);
            int count = 0;
            // The count includes the clicker, who also receives a map.
            for (Player online : Bukkit.getOnlinePlayers()) {
                plugin.getEventManager().giveMap(online, event);
                count++;
            }
            player.sendMessage("§aEvenement '" + name + "' lance ! Carte donnee a " + count + " joueur(s).");
            Bukkit.broadcastMessage("§6§l[Evenement] §eL'evenement '" + name + "' vient de commencer !");
        } else {
            player.closeInventory();
            new LootLevelMenu(plugin, event).open(player);
        }
    }
}
