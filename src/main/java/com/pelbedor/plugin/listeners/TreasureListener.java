/*
 * Drives a player through a treasure hunt from game events. Movement announces arrival near the
 * player's current stage, and a right click with that hunt's map validates the stage. Both
 * handlers read progress from the TreasureEvent objects held by the plugin's EventManager and use
 * the same squared radius, so arrival and validation agree on the zone. An arrival flag stored as
 * player metadata, keyed by hunt name, is set once by onMove and cleared by onInteract before it
 * advances. The last stage hands out loot and ends participation, while earlier stages give a
 * fresh map.
 */
package com.pelbedor.plugin.listeners;

import com.pelbedor.plugin.PelbeDorPlugin;
import com.pelbedor.plugin.model.TreasureEvent;
import com.pelbedor.plugin.model.TreasureStage;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class TreasureListener implements Listener {

    private final PelbeDorPlugin plugin;

    // Distance en blocs² pour considérer que le joueur est arrivé à l'étape
    private static final double TRIGGER_RADIUS_SQUARED = 25.0;

    public TreasureListener(PelbeDorPlugin plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        Player player = event.getPlayer();

        // Every hunt is scanned on each move event, but only active hunts the player has joined
        // get past these checks.
        for (TreasureEvent treasureEvent : plugin.getEventManager().getAllEvents().values()) {
            if (!treasureEvent.isActive()) continue;
            if (!treasureEvent.isParticipating(player.getUniqueId())) continue;

            TreasureStage stage = treasureEvent.getCurrentStage(player.getUniqueId());
            // getCurrentStage returns null once the index passes the last stage, so such a player
            // is skipped here.
            if (stage == null) continue;

            // The move's destination is used rather than the current position, so arrival is
            // detected on the very move that enters the zone.
            Location playerLoc = event.getTo();
            if (playerLoc == null) continue;

            // Squared distances are compared, so the 25.0 threshold means 5 blocks: a squared
            // distance of 25 is still inside, while 32 is outside.
            if (stage.distanceSquaredTo(playerLoc) <= TRIGGER_RADIUS_SQUARED) {
                // The flag makes the arrival messages fire once per stage instead of on every move
                // inside the zone, and separate hunts keep separate flags.
                if (!player.hasMetadata("pelbedor_arrived_" + treasureEvent.getName())) {
                    player.setMetadata(
                            "pelbedor_arrived_" + treasureEvent.getName(),
                            new FixedMetadataValue(plugin, true)
                    );
                    player.sendMessage("§aTu es arrive a destination !");
                    if (stage.getMissionDescription() != null
                            && !stage.getMissionDescription().isBlank()) {
                        player.sendMessage("§eMission : §f" + stage.getMissionDescription());
                    }
                    player.sendMessage("§7Fais un clic droit avec ta carte en main pour valider l'etape.");
                }
            }
        }
    }

    @EventHandler
    public void onInteract(PlayerInteractEvent event) {
        // Only right clicks, in the air or on a block, count as validation attempts.
        if (event.getAction() != Action.RIGHT_CLICK_AIR
                && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;

        Player player = event.getPlayer();
        ItemStack item = event.getItem();

        // The held item must be a filled map whose display name starts with the prefix that
        // EventManager.updateMapItem writes. Any other item is ignored.
        if (item == null || item.getType() != Material.FILLED_MAP) return;
        if (!item.hasItemMeta() || item.getItemMeta().getDisplayName() == null) return;
        if (!item.getItemMeta().getDisplayName().startsWith("§6Carte au tresor - ")) return;

        // The hunt name is recovered by stripping the prefix. getEvent lowercases it, so it
        // matches the key createEvent stored.
        String eventName = item.getItemMeta().getDisplayName()
                .replace("§6Carte au tresor - ", "");
        TreasureEvent treasureEvent = plugin.getEventManager().getEvent(eventName);
        if (treasureEvent == null) return;
        if (!treasureEvent.isParticipating(player.getUniqueId())) return;

        TreasureStage stage = treasureEvent.getCurrentStage(player.getUniqueId());
        if (stage == null) return;

        // The distance is checked again at the player's current position, so validation does not
        // depend on the arrival flag set by onMove.
        if (stage.distanceSquaredTo(player.getLocation()) > TRIGGER_RADIUS_SQUARED) {
            player.sendMessage("§cTu n'es pas encore arrive sur la zone de l'etape !");
            return;
        }

        // Clearing the flag before advancing lets onMove announce arrival again at the next stage.
        player.removeMetadata("pelbedor_arrived_" + treasureEvent.getName(), plugin);
        treasureEvent.advanceStage(player.getUniqueId());

        // After advancing, an index equal to the stage count means the last stage was just
        // validated. For example, with 3 stages, index 2 becomes 3 and the hunt is finished.
        if (treasureEvent.hasFinished(player.getUniqueId())) {
            giveFinalLoot(player, treasureEvent);
            // Dropping the progress entry makes isParticipating false, so later moves and clicks
            // for this hunt are ignored.
            treasureEvent.stopPlayer(player.getUniqueId());
            player.getInventory().remove(item);
            player.sendMessage("§6§lFelicitations ! Tu as termine la chasse au tresor '"
                    + eventName + "' !");
        } else {
            // updateMapItem reads the stage that advanceStage just moved to, so the new map's lore
            // shows the next destination.
            plugin.getEventManager().updateMapItem(player, treasureEvent);
            player.getInventory().remove(item);
            player.sendMessage("§aEtape validee ! Nouvelle carte recue.");
        }
    }

    /**
     * Each call draws a fresh random roll from the hunt's loot level and adds every resulting
     * stack to the inventory.
     */
    private void giveFinalLoot(Player player, TreasureEvent event) {
        List<ItemStack> loot = event.getLootLevel().generateLoot();
        for (ItemStack item : loot) {
            player.getInventory().addItem(item);
        }
    }
}
