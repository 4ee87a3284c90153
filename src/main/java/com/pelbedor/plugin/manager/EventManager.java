/*
 * Keeps treasure hunts in memory keyed by lowercased name, builds the map items players carry, and
 * persists hunts to events.yml in the plugin data folder. Insertion order is kept, so saving
 * writes hunts in creation order. saveEvents writes each hunt's name, loot level and every stage's
 * world, coordinates and mission. loadEvents rebuilds hunts through createEvent and addStage. Both
 * use the same path separator, so a file is read with the separator it was written with. Player
 * progress and the active flag are not written.
 */
package com.pelbedor.plugin.manager;

import com.pelbedor.plugin.PelbeDorPlugin;
import com.pelbedor.plugin.model.LootLevel;
import com.pelbedor.plugin.model.TreasureEvent;
import com.pelbedor.plugin.model.TreasureStage;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EventManager {

    /** Joins the keys of events.yml paths. Chat cannot type it, so a dot stays in an event name. */
    private static final char PATH_SEPARATOR = '\n';

    private final PelbeDorPlugin plugin;
    /**
     * Keys are lowercased while each TreasureEvent keeps its original casing. Creating a hunt
     * again with the same name in any casing replaces the earlier one.
     */
    private final Map<String, TreasureEvent> events = new LinkedHashMap<>();
    private File eventsFile;

    public EventManager(PelbeDorPlugin plugin) {
        this.plugin = plugin;
    }

    public TreasureEvent createEvent(String name) {
        TreasureEvent event = new TreasureEvent(name);
        events.put(name.toLowerCase(), event);
        return event;
    }

    public TreasureEvent getEvent(String name) {
        return events.get(name.toLowerCase());
    }

    public void removeEvent(String name) {
        events.remove(name.toLowerCase());
    }

    public Map<String, TreasureEvent> getAllEvents() {
        // Returns the live map rather than a copy, so changes made through it affect the manager.
        return events;
    }

    /** Donne la carte au tresor a un joueur et commence sa chasse */
    public void giveMap(Player player, TreasureEvent event) {
        // Progress is reset to stage 0 before the map is built, so the map shows the first stage.
        // Calling this for a current participant restarts their hunt.
        event.startPlayer(player.getUniqueId());
        updateMapItem(player, event);
    }

    /** Cree la carte de la prochaine etape et l'ajoute a l'inventaire */
    public void updateMapItem(Player player, TreasureEvent event) {
        TreasureStage stage = event.getCurrentStage(player.getUniqueId());
        ItemStack mapItem = new ItemStack(Material.FILLED_MAP);
        ItemMeta meta = mapItem.getItemMeta();
        // TreasureListener.onInteract matches and strips this exact prefix to find the hunt, so
        // the two must stay identical.
        meta.setDisplayName("§6Carte au tresor - " + event.getName());
        if (stage != null) {
            meta.setLore(List.of(
                    "§eProchaine destination :",
                    "§fX: " + stage.getX() + "  Y: " + stage.getY() + "  Z: " + stage.getZ(),
                    "§7" + (stage.getMissionDescription() != null
                            ? stage.getMissionDescription() : "Rends-toi sur place !")
            ));
        } else {
            // A null stage means the index is past the end or the player has no progress, so the
            // map only says the hunt is over.
            meta.setLore(List.of("§aChasse terminee !"));
        }
        mapItem.setItemMeta(meta);
        player.getInventory().addItem(mapItem);
    }

    /** Sauvegarde tous les evenements dans events.yml */
    public void saveEvents() {
        // loadEvents normally sets the file. If a save runs first, the same path is built here.
        if (eventsFile == null) {
            eventsFile = new File(plugin.getDataFolder(), "events.yml");
        }
        YamlConfiguration config = new YamlConfiguration();
        config.options().pathSeparator(PATH_SEPARATOR);

        for (TreasureEvent event : events.values()) {
            // For a hunt named Ile, stage 0's x value lands under the keys events, Ile, stages, 0,
            // x, joined by the separator.
            String base = "events" + PATH_SEPARATOR + event.getName() + PATH_SEPARATOR;
            config.set(base + "lootLevel", event.getLootLevel().name());
            // Stages are written under keys 0, 1, 2 and onward, in list order.
            int i = 0;
            for (TreasureStage stage : event.getStages()) {
                String stagePath = base + "stages" + PATH_SEPARATOR + i + PATH_SEPARATOR;
                config.set(stagePath + "world", stage.getWorld());
                config.set(stagePath + "x", stage.getX());
                config.set(stagePath + "y", stage.getY());
                config.set(stagePath + "z", stage.getZ());
                // Setting null removes the key, so on loading getString returns null for a stage
                // without a mission.
                config.set(stagePath + "mission", stage.getMissionDescription());
                i++;
            }
        }
        try {
            // The data folder is created on first save so the file has a directory to go in.
            if (!plugin.getDataFolder().exists()) plugin.getDataFolder().mkdirs();
            config.save(eventsFile);
        } catch (IOException e) {
            // A failed save only logs a warning, and the hunts in memory stay as they are.
            plugin.getLogger().warning("Impossible de sauvegarder events.yml : " + e.getMessage());
        }
    }

    /** Charge le fichier events.yml s'il existe. */
    public void loadEvents() {
        // The path is set even when the file is absent, so a later saveEvents writes to the same
        // place.
        eventsFile = new File(plugin.getDataFolder(), "events.yml");
        if (!eventsFile.exists()) return;

        YamlConfiguration config = new YamlConfiguration();
        config.options().pathSeparator(PATH_SEPARATOR);
        try {
            config.load(eventsFile);
        } catch (IOException | InvalidConfigurationException e) {
            // As with loadConfiguration, a file that cannot be read loads as empty.
            plugin.getLogger().warning("Impossible de lire events.yml : " + e.getMessage());
        }
        // A file without an events section leaves the manager unchanged.
        var eventsSection = config.getConfigurationSection("events");
        if (eventsSection == null) return;

        for (String eventName : eventsSection.getKeys(false)) {
            // Each stored hunt goes through createEvent, replacing any in-memory hunt with the
            // same lowercased name, with empty progress and inactive.
            TreasureEvent event = createEvent(eventName);
            var eventSection = eventsSection.getConfigurationSection(eventName);
            if (eventSection == null) continue;

            // A missing lootLevel reads as NORMAL, and an unknown name also falls back to NORMAL
            // through the caught exception.
            String lootLevelName = eventSection.getString("lootLevel", "NORMAL");
            try {
                event.setLootLevel(LootLevel.valueOf(lootLevelName));
            } catch (IllegalArgumentException e) {
                event.setLootLevel(LootLevel.NORMAL);
            }

            var stagesSection = eventSection.getConfigurationSection("stages");
            if (stagesSection == null) continue;

            // Stages are appended in the order getKeys returns them. The keys are not parsed as
            // indexes.
            for (String idx : stagesSection.getKeys(false)) {
                var stageSection = stagesSection.getConfigurationSection(idx);
                if (stageSection == null) continue;
                // The default world name is computed for every stage, even when a world is stored.
                // Missing coordinates read as 0.
                TreasureStage stage = new TreasureStage(
                        stageSection.getString("world", Bukkit.getWorlds().get(0).getName()),
                        stageSection.getInt("x"),
                        stageSection.getInt("y"),
                        stageSection.getInt("z"),
                        stageSection.getString("mission")
                );
                event.addStage(stage);
            }
        }
        plugin.getLogger().info("Charge " + events.size() + " evenement(s) depuis events.yml");
    }
}
