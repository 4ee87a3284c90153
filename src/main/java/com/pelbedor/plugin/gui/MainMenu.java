/*
 * Acts as the hub for the event tools, with five icons for creating events, launching them,
 * spawning mobs, announcing and managing loot. Creation runs as a chat dialogue. The first
 * callback takes the name and creates the event, then askForStage registers a new callback for
 * each stage line until the player types "fin", which saves the events. Each of the other icons
 * closes this menu and opens a new sub-menu.
 */
package com.pelbedor.plugin.gui;

import com.pelbedor.plugin.PelbeDorPlugin;
import com.pelbedor.plugin.model.TreasureEvent;
import com.pelbedor.plugin.model.TreasureStage;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainMenu implements PelbeDorMenu {

    private final PelbeDorPlugin plugin;
    private final Inventory inventory;

    public MainMenu(PelbeDorPlugin plugin) {
        this.plugin = plugin;
        // Icons sit in slots 10, 12, 14, 16 and 22, which handleClick matches exactly; any other
        // slot falls through the switch.
        this.inventory = Bukkit.createInventory(this, 27, "§8§lMenu Evenements");
        build();
    }

    private void build() {
        inventory.setItem(10, item(Material.MAP, "§a§lCreer un evenement",
                "§7Cree une nouvelle chasse au tresor",
                "§7avec ses etapes et son loot."));
        inventory.setItem(12, item(Material.EMERALD, "§b§lLancer un evenement",
                "§7Demarre un evenement existant",
                "§7et distribue les cartes aux joueurs."));
        inventory.setItem(14, item(Material.ZOMBIE_HEAD, "§c§lSpawn de mob",
                "§7Fait apparaitre un mob avec",
                "§7un niveau choisi (Faible/Normal/Fort)."));
        inventory.setItem(16, item(Material.PAPER, "§e§lFaire une annonce",
                "§7Envoie un message a tout le",
                "§7serveur (chat + titre ecran)."));
        inventory.setItem(22, item(Material.CHEST, "§6§lGerer le loot",
                "§7Modifie le niveau de loot",
                "§7d'un evenement existant."));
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
        switch (slot) {
            case 10 -> {
                player.closeInventory();
                player.sendMessage("§aTape le nom du nouvel evenement dans le chat (ou 'annuler') :");
                plugin.getChatInputManager().request(player.getUniqueId(), name -> {
                    // "annuler" in any letter case stops the flow before an event is created.
                    if (name.equalsIgnoreCase("annuler")) {
                        player.sendMessage("§cCreation annulee.");
                        return;
                    }
                    // The event exists in the manager from here on, but this flow saves it only
                    // when the stage loop ends with "fin".
                    TreasureEvent event = plugin.getEventManager().createEvent(name);
                    player.sendMessage("§aEvenement '" + name + "' cree !");
                    askForStage(player, event);
                });
            }
            case 12 -> {
                player.closeInventory();
                new EventListMenu(plugin, EventListMenu.Action.LAUNCH).open(player);
            }
            case 14 -> {
                player.closeInventory();
                new MobLevelMenu(plugin).open(player);
            }
            case 16 -> {
                player.closeInventory();
                new AnnounceMenu(plugin).open(player);
            }
            case 22 -> {
                player.closeInventory();
                new EventListMenu(plugin, EventListMenu.Action.LOOT).open(player);
            }
        }
    }

    /** Enchaine la saisie des etapes une par une jusqu'a ce que le joueur tape "fin". */
    private void askForStage(Player player, TreasureEvent event) {
        player.sendMessage("§eTape les coordonnees de la prochaine etape au format :");
        player.sendMessage("§7x y z description-de-la-mission  §7(ou 'fin' pour terminer)");
        // Each callback handles one line and then calls askForStage again, which registers the
        // next callback, so the dialogue goes on until "fin".
        plugin.getChatInputManager().request(player.getUniqueId(), input -> {
            if (input.equalsIgnoreCase("fin")) {
                plugin.getEventManager().saveEvents();
                player.sendMessage("§aEvenement '" + event.getName() + "' pret avec "
                        + event.getStages().size() + " etape(s) !");
                return;
            }

            // The limit of 4 keeps spaces inside the description: "10 64 -20 find the chest" gives
            // ["10","64","-20","find the chest"]. Splitting is on single spaces, so "10  64 -20"
            // yields an empty token that fails parsing.
            String[] parts = input.trim().split(" ", 4);
            if (parts.length < 3) {
                player.sendMessage("§cFormat invalide. Reessaie : x y z description");
                askForStage(player, event);
                return;
            }
            try {
                int x = Integer.parseInt(parts[0]);
                int y = Integer.parseInt(parts[1]);
                int z = Integer.parseInt(parts[2]);
                // Three parts, such as "10 64 -20", get the default mission text.
                String mission = parts.length == 4 ? parts[3] : "Rends-toi sur place !";
                // The stage takes the world the player stands in while typing; the input carries
                // no world.
                event.addStage(new TreasureStage(player.getWorld().getName(), x, y, z, mission));
                player.sendMessage("§aEtape ajoutee (X:" + x + " Y:" + y + " Z:" + z + ").");
            } catch (NumberFormatException e) {
                player.sendMessage("§cX, Y et Z doivent etre des nombres entiers. Reessaie.");
            }
            askForStage(player, event);
        });
    }
}
