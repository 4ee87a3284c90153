/*
 * Provides an admin panel with three actions: open the event hub, reopen this panel, or expel
 * every online player who lacks pelbedor.admin. Expelling takes two steps. The click asks for a
 * reason in chat, and the callback registered with the chat input manager runs the kick once text
 * arrives, unless that text is "annuler".
 */
package com.pelbedor.plugin.gui;

import com.pelbedor.plugin.PelbeDorPlugin;

import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PanelMenu implements PelbeDorMenu {

    /**
     * Used when the typed reason is blank.
     */
    private static final String KICK_DEFAULT_MESSAGE = "§cTu as ete expulse par un administrateur.";
    private final PelbeDorPlugin plugin;
    private final Inventory inventory;

    public PanelMenu(PelbeDorPlugin plugin) {
        this.plugin = plugin;
        this.inventory = Bukkit.createInventory(this, 27, "§8§lPanel Admin");
        build();
    }

    private void build() {
        inventory.setItem(10, item(Material.BOOK, "§b§l/event",
                "§7Ouvre le menu de gestion des",
                "§7evenements (creer, lancer, loot...).",
                "§7Permission : §feventcraft.admin"));
        inventory.setItem(12, item(Material.WRITABLE_BOOK, "§b§l/panel",
                "§7Ouvre ce panel admin.",
                "§7Permission : §feventcraft.admin"));
        inventory.setItem(16, item(Material.BARRIER, "§4§lExpulser tout le monde",
                "§7Expulse tous les joueurs connectes",
                "§7SAUF les admins (pelbedor.admin).",
                "§7Un message d'expulsion sera demande.",
                "§c§lAction immediate !"));
    }

    private ItemStack item(Material material, String name, String... lore) {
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
        // Slots 10, 12 and 16 are matched; a click on any other slot does nothing.
        switch (slot) {
            case 10 -> {
                player.closeInventory();
                new MainMenu(plugin).open(player);
            }
            case 12 -> {
                player.closeInventory();
                // Builds a new panel instead of reopening this one.
                new PanelMenu(plugin).open(player);
            }
            case 16 -> {
                player.closeInventory();
                player.sendMessage("§eTape le message a afficher aux joueurs expulses (ou 'annuler') :");
                plugin.getChatInputManager().request(player.getUniqueId(), message -> {
                    if (message.equalsIgnoreCase("annuler")) {
                        player.sendMessage("§cExpulsion annulee.");
                        return;
                    }
                    // A blank reply such as "   " falls back to the default; any other text gets a
                    // red prefix, so "maintenance" becomes "§cmaintenance".
                    kickAllExceptAdmins(player, message.isBlank() ? KICK_DEFAULT_MESSAGE : "§c" + message);
                });
            }
        }
    }

    /** Expulse tous les joueurs connectes sauf ceux qui ont la permission pelbedor.admin. */
    private void kickAllExceptAdmins(Player initiator, String kickMessage) {
        // Turns §-style colour codes into an Adventure Component, the type passed to kick here.
        Component reason = LegacyComponentSerializer.legacySection().deserialize(kickMessage);
        int kicked = 0;
        // Kicking removes players from the live online collection, so the loop walks a copy taken
        // beforehand.
        for (Player online : List.copyOf(Bukkit.getOnlinePlayers())) {
            // Anyone holding pelbedor.admin is skipped. The initiator is kicked too unless they
            // hold it.
            if (online.hasPermission("pelbedor.admin")) continue;
            online.kick(reason);
            kicked++;
        }
        // The count covers kicked players only; skipped admins are not counted.
        initiator.sendMessage("§a" + kicked + " joueur(s) expulse(s). Les admins ont ete epargnes.");
    }
}
