/*
 * Shows a 9-slot chooser between two kinds of server-wide announcement. A click on slot 3 or 5
 * closes the menu and registers a callback with the chat input manager under the clicker's UUID.
 * When that callback receives the typed text, it either broadcasts the text in chat or shows it as
 * a title to each player online at that moment. Clicks on any other slot do nothing.
 */
package com.pelbedor.plugin.gui;

import com.pelbedor.plugin.PelbeDorPlugin;

import java.time.Duration;
import java.util.List;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.format.NamedTextColor;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class AnnounceMenu implements PelbeDorMenu {

    private final PelbeDorPlugin plugin;
    private final Inventory inventory;

    public AnnounceMenu(PelbeDorPlugin plugin) {
        this.plugin = plugin;
        // Passing this as the holder links the inventory back to this menu through getHolder.
        this.inventory = Bukkit.createInventory(this, 9, "§8Type d'annonce");
        build();
    }

    private void build() {
        // Slots 3 and 5 must stay in step with the checks in handleClick.
        inventory.setItem(3, item(Material.PAPER, "§e§lAnnonce dans le chat",
                "§7Message envoye dans le chat de tous."));
        inventory.setItem(5, item(Material.NETHER_STAR, "§b§lAnnonce a l'ecran",
                "§7Gros titre affiche a l'ecran de tous."));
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
        if (slot == 3) {
            player.closeInventory();
            player.sendMessage("§aTape le message a annoncer dans le chat :");
            // Nothing is broadcast yet; that happens later, when the callback runs with the
            // player's text.
            plugin.getChatInputManager().request(player.getUniqueId(), message ->
                    Bukkit.broadcastMessage("§6§l[Annonce] §f" + message));
        } else if (slot == 5) {
            player.closeInventory();
            player.sendMessage("§aTape le message a afficher en titre a l'ecran :");
            plugin.getChatInputManager().request(player.getUniqueId(), message -> {
                for (Player online : Bukkit.getOnlinePlayers()) {
                    // Gold title with an empty subtitle: 0.5 s fade-in, 3 s on screen, 0.5 s
                    // fade-out.
                    online.showTitle(Title.title(
                            Component.text(message).color(NamedTextColor.GOLD),
                            Component.empty(),
                            Title.Times.times(
                                    Duration.ofMillis(500),
                                    Duration.ofSeconds(3),
                                    Duration.ofMillis(500))));
                }
            });
        }
    }
}
