/*
 * Drives each feature end to end as the admin would, through the helpers inherited from
 * PluginTest: a command, menu clicks by slot number, chat lines as answers, moves and item uses.
 * Checks then read what players received (messages, titles, inventory items), the plugin's event
 * manager, and events.yml on disk. Every test starts from a fresh server and an empty data folder,
 * so hunts are created inside the test that needs them. Menu slots are given as bare numbers, and
 * what each opens is shown by the titles asserted after the clicks.
 */
package com.pelbedor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbedor.plugin.model.LootLevel;
import com.pelbedor.plugin.model.TreasureEvent;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.TextComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * One test a job of the plugin, each driven as a player would.
 */
class JobsTest extends PluginTest {

    /**
     * Reads the file again on each call, so assertions see what was written to disk rather than
     * what the plugin holds in memory.
     */
    private YamlConfiguration savedEvents() {
        return YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "events.yml"));
    }

    @Test
    void eventsSurviveARestart() throws Exception {
        createHunt("Plage", "10 64 10 Trouve le coffre");
        // A hunt made of coordinates only, whose name holds a dot, which Bukkit configuration uses
        // as its path separator; the test still expects it back after the restart with its one
        // stage.
        createHunt("Ile v1.2", "5 64 5");
        plugin.getEventManager().getEvent("Plage").setLootLevel(LootLevel.FORT);
        // restart disables the plugin and loads a new one into the same temporary folder, so only
        // what was saved to events.yml comes back.
        restart();
        TreasureEvent event = plugin.getEventManager().getEvent("Plage");
        assertEquals(LootLevel.FORT, event.getLootLevel());
        assertEquals("Trouve le coffre", event.getStages().get(0).getMissionDescription());
        assertEquals(10, event.getStages().get(0).getZ());
        // Keys are the lower-cased names in creation order, while getEvent("Plage") above still
        // finds its event, so lookups match the name whatever its case.
        assertEquals(List.of("plage", "ile v1.2"),
                List.copyOf(plugin.getEventManager().getAllEvents().keySet()));
        assertEquals(1, plugin.getEventManager().getEvent("Ile v1.2").getStages().size());
    }

    @Test
    void eventCommandOpensMainMenuAndCompletesNothing() {
        server.dispatchCommand(admin, "event");
        assertEquals("§8§lMenu Evenements", openTitle(admin));
        // "event " splits into the command and one empty argument, and the completion for it must
        // be empty.
        assertEquals(List.of(), server.tabComplete(admin, "event "));
    }

    @Test
    void panelCommandOpensPanel() {
        server.dispatchCommand(admin, "panel");
        assertEquals("§8§lPanel Admin", openTitle(admin));
    }

    @Test
    void createHuntSavesItsStages() {
        Player other = server.addPlayer("other", false);
        createHunt("Plage", "10 64 10 Trouve le coffre", "20 64 -5");
        assertEquals("§aEvenement 'Plage' pret avec 2 etape(s) !", lastMessage(admin));
        // The second line gives no description, so that stage is saved with a default mission;
        // stages are saved under indexes that start at 0.
        assertEquals("Rends-toi sur place !", savedEvents().getString("events.Plage.stages.1.mission"));
        // No world is typed in the stage line, yet "world" is saved, the world the admin stands
        // in.
        assertEquals("world", savedEvents().getString("events.Plage.stages.1.world"));
        // The non-op player sees nothing, neither the creation messages nor the admin's cancelled
        // chat answers.
        assertTrue(other.getMessages().isEmpty());
    }

    @Test
    void launchGivesEveryoneTheFirstMap() {
        Player other = server.addPlayer("other", false);
        createHunt("Plage", "10 64 10 Trouve le coffre");
        launchFirstHunt();
        ItemStack map = other.getInventory().getItem(0);
        assertEquals(Material.FILLED_MAP, map.getType());
        assertEquals("§6Carte au tresor - Plage", map.getItemMeta().getDisplayName());
        assertEquals(List.of("§eProchaine destination :", "§fX: 10  Y: 64  Z: 10", "§7Trouve le coffre"),
                map.getItemMeta().getLore());
        // Two players are online, the admin and other, and both get a map.
        assertTrue(admin.getMessages().contains("§aEvenement 'Plage' lance ! Carte donnee a 2 joueur(s)."));
        assertEquals("§6§l[Evenement] §eL'evenement 'Plage' vient de commencer !", lastMessage(other));
    }

    @Test
    void playingAHuntLeadsStageByStageToTheLoot() {
        createHunt("Plage", "10 64 10 Trouve le coffre", "20 64 -5");
        plugin.getEventManager().getEvent("Plage").setLootLevel(LootLevel.FORT);
        launchFirstHunt();
        // Squared distance from the stage at 10 64 10 is 2² + 0 + 1² = 5, well inside the
        // five-block radius, so this counts as arrival.
        server.move(admin, new Location(world, 12, 64, 11));
        server.move(admin, new Location(world, 11, 64, 11));
        // The second move is also in range, yet the arrival message is sent only once.
        assertEquals(1, admin.getMessages().stream().filter("§aTu es arrive a destination !"::equals).count());
        assertTrue(admin.getMessages().contains("§eMission : §fTrouve le coffre"));

        server.use(admin, 0);
        assertEquals("§aEtape validee ! Nouvelle carte recue.", lastMessage(admin));
        // The used map leaves slot 0, and the map for the next stage turns up in slot 1.
        assertNull(admin.getInventory().getItem(0));
        assertEquals("§fX: 20  Y: 64  Z: -5", admin.getInventory().getItem(1).getItemMeta().getLore().get(1));

        server.move(admin, new Location(world, 20, 64, -5));
        server.use(admin, 1);
        assertEquals("§6§lFelicitations ! Tu as termine la chasse au tresor 'Plage' !", lastMessage(admin));
        List<Material> items = Arrays.stream(admin.getInventory().getContents())
                .filter(Objects::nonNull).map(ItemStack::getType).toList();
        // Finishing the hunt removes the last map, and the FORT loot level shows in the four
        // reward items.
        assertFalse(items.contains(Material.FILLED_MAP));
        assertTrue(items.containsAll(List.of(Material.DIAMOND, Material.NETHERITE_SCRAP,
                Material.ENCHANTED_GOLDEN_APPLE, Material.EMERALD)));
    }

    @Test
    void strongMobHasScaledStatsAndDiamondGear() {
        server.dispatchCommand(admin, "event");
        // Slot 14 opens the mob level menu (its title is asserted further down), then slot 6 in it
        // spawns the mob.
        server.click(admin, 14);
        server.click(admin, 6);
        LivingEntity zombie = world.getLivingEntities().get(0);
        // Location has no equals override in the classes shown, so this holds only if the mob
        // reports the very object the admin reports.
        assertEquals(admin.getLocation(), zombie.getLocation());
        assertEquals(50, zombie.getAttribute(Attribute.MAX_HEALTH).getValue());
        // Health equals the raised maximum, not the zombie's default health.
        assertEquals(50, zombie.getHealth());
        assertEquals(6, zombie.getAttribute(Attribute.ATTACK_DAMAGE).getValue());
        assertEquals(Material.DIAMOND_HELMET, zombie.getEquipment().getHelmet().getType());
        assertEquals(Material.DIAMOND_SWORD, zombie.getEquipment().getItemInMainHand().getType());
    }

    @Test
    void announceInChatAndAsTitle() {
        Player other = server.addPlayer("other", false);
        server.dispatchCommand(admin, "event");
        server.click(admin, 16);
        server.click(admin, 3);
        // Slot 3 of the announce menu sends the answer to chat with the announcement prefix.
        server.chat(admin, "Bonjour");
        assertEquals("§6§l[Annonce] §fBonjour", lastMessage(other));

        server.dispatchCommand(admin, "event");
        server.click(admin, 16);
        server.click(admin, 5);
        server.chat(admin, "Au revoir");
        // Slot 5 sends the answer as a title, with no prefix in its text.
        assertEquals("Au revoir", plain(other.getTitles().get(0).title()));
        // The admin receives exactly one title, so the first chat announcement sent none.
        assertEquals(1, admin.getTitles().size());
    }

    private static String plain(Component component) {
        // Casts without a check, so a title built as another kind of component throws
        // ClassCastException.
        return ((TextComponent) component).content();
    }

    @Test
    void lootLevelIsSavedAtOnce() {
        createHunt("Plage", "10 64 10");
        server.dispatchCommand(admin, "event");
        server.click(admin, 22);
        server.click(admin, 0);
        server.click(admin, 6);
        // The level is checked straight after the clicks with no restart, and events.yml already
        // holds it.
        assertEquals(LootLevel.FORT, plugin.getEventManager().getEvent("Plage").getLootLevel());
        assertEquals("FORT", savedEvents().getString("events.Plage.lootLevel"));
    }

    @Test
    void panelOpensMenusAndKicksAllButAdmins() {
        Player other = server.addPlayer("other", false);
        server.dispatchCommand(admin, "panel");
        server.click(admin, 10);
        assertEquals("§8§lMenu Evenements", openTitle(admin));
        server.dispatchCommand(admin, "panel");
        server.click(admin, 12);
        assertEquals("§8§lPanel Admin", openTitle(admin));
        // Slot 16 asks for a kick message in chat; the answer kicks every non-op player and is not
        // broadcast.
        server.click(admin, 16);
        server.chat(admin, "Fin de l'evenement");
        assertEquals(List.of(admin), server.getOnlinePlayers());
        assertEquals("§a1 joueur(s) expulse(s). Les admins ont ete epargnes.", lastMessage(admin));
        assertFalse(other.getMessages().contains("<admin> Fin de l'evenement"));
    }

    @Test
    void menuClicksAreCancelledAndOnlyMenuSlotsAreHandled() {
        server.dispatchCommand(admin, "event");
        // Slot 10 of the player's own inventory, below the 27 menu slots.
        InventoryClickEvent below = new InventoryClickEvent(admin.getOpenInventory(), 37, admin);
        server.getPluginManager().callEvent(below);
        assertTrue(below.isCancelled());
        assertEquals("§8§lMenu Evenements", openTitle(admin));

        // Raw slot 14 falls inside the menu and acts like the click in
        // strongMobHasScaledStatsAndDiamondGear.
        InventoryClickEvent inMenu = new InventoryClickEvent(admin.getOpenInventory(), 14, admin);
        server.getPluginManager().callEvent(inMenu);
        assertTrue(inMenu.isCancelled());
        assertEquals("§8Spawn de mob - Niveau", openTitle(admin));
    }

    @Test
    void pendingAnswerIsTakenFromChatAndDroppedOnQuit() {
        Player other = server.addPlayer("other", false);
        server.dispatchCommand(admin, "panel");
        server.click(admin, 16);
        server.chat(other, "salut");
        // Only the admin owes an answer, so other's chat is broadcast as usual.
        assertEquals("<other> salut", lastMessage(admin));
        server.chat(admin, "annuler");
        assertEquals("§cExpulsion annulee.", lastMessage(admin));
        // The admin's "annuler" was taken as the answer and never reached other.
        assertEquals("<other> salut", lastMessage(other));

        server.dispatchCommand(admin, "panel");
        server.click(admin, 16);
        // Quitting drops the question the admin still owed, through the quit listener.
        server.quit(admin);
        assertFalse(plugin.getChatInputManager().hasPendingInput(admin.getUniqueId()));
    }
}
