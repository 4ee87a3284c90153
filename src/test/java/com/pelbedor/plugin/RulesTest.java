/*
 * Covers the rules and refusals behind the feature tests: bad stage lines, cancelling, a blank
 * kick message, the arrival radius and the world check, players who joined too late, an unknown
 * saved loot level, refused senders and an empty event list. Each test uses the same inherited
 * helpers and reads messages, inventories and events.yml to check the outcome.
 */
package com.pelbedor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelbedor.plugin.model.LootLevel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/**
 * The rules and error paths that the jobs rest on.
 */
class RulesTest extends PluginTest {

    private static final String TOO_FAR = "§cTu n'es pas encore arrive sur la zone de l'etape !";
    private static final String ARRIVED = "§aTu es arrive a destination !";

    @Test
    void badStageLinesAddNothingAndAreAskedAgain() {
        // "10 64" has too few fields and "haut" is not an integer, so each error is sent and
        // neither line adds a stage; the "fin" line still saves the hunt with 0 stages.
        createHunt("Plage", "10 64", "10 haut 5");
        assertTrue(admin.getMessages().contains("§cFormat invalide. Reessaie : x y z description"));
        assertTrue(admin.getMessages().contains("§cX, Y et Z doivent etre des nombres entiers. Reessaie."));
        assertEquals("§aEvenement 'Plage' pret avec 0 etape(s) !", lastMessage(admin));
    }

    @Test
    void annulerCancelsTheCreation() {
        server.dispatchCommand(admin, "event");
        server.click(admin, 10);
        // Capitalised "Annuler" still cancels, so the word is matched whatever its case.
        server.chat(admin, "Annuler");
        assertEquals("§cCreation annulee.", lastMessage(admin));
        assertTrue(plugin.getEventManager().getAllEvents().isEmpty());
    }

    @Test
    void blankKickMessageGivesTheDefault() {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // The kick is only visible in the server's printed output, which is captured here with
        // colour codes stripped.
        server.out = new PrintStream(printed, true);
        server.addPlayer("other", false);
        server.dispatchCommand(admin, "panel");
        server.click(admin, 16);
        // A single space counts as blank and gives the default kick message.
        server.chat(admin, " ");
        assertTrue(printed.toString().contains("[other] kicked: Tu as ete expulse par un administrateur."));
    }

    @Test
    void stageIsReachedOnlyWithinFiveBlocksInItsWorld() {
        createHunt("Plage", "10 64 10");
        launchFirstHunt();
        // dz = 6 gives a squared distance of 36, outside the radius.
        server.move(admin, new Location(world, 10, 64, 16));
        server.use(admin, 0);
        assertEquals(TOO_FAR, lastMessage(admin));
        // Right coordinates in another world give an infinite distance, so the stage is still too
        // far.
        server.move(admin, new Location(new World("world_nether"), 10, 64, 10));
        server.use(admin, 0);
        assertEquals(TOO_FAR, lastMessage(admin));
        assertFalse(admin.getMessages().contains(ARRIVED));

        // dz = 5 gives exactly 25, which counts as arrival, so the five-block limit includes its
        // edge.
        server.move(admin, new Location(world, 10, 64, 15));
        assertTrue(admin.getMessages().contains(ARRIVED));
    }

    @Test
    void playerNotTakingPartIsIgnored() {
        createHunt("Plage", "10 64 10");
        launchFirstHunt();
        Player late = server.addPlayer("late", false);
        // A copy of the admin's map, taken by a player who joined after the launch.
        late.getInventory().addItem(admin.getInventory().getItem(0));
        server.move(late, new Location(world, 10, 64, 10));
        server.use(late, 0);
        // The late player's use is ignored: no message and the map stays.
        assertTrue(late.getMessages().isEmpty());
        assertEquals(Material.FILLED_MAP, late.getInventory().getItem(0).getType());
    }

    @Test
    void unknownLootLevelFallsBackToNormal() throws Exception {
        // The plugin is disabled before the file is written, so any save it makes on disable
        // cannot overwrite the file.
        plugin.onDisable();
        Files.writeString(new File(plugin.getDataFolder(), "events.yml").toPath(),
                "events:\n  Plage:\n    lootLevel: ENORME\n");
        start();
        // ENORME is not a LootLevel, so loading falls back to NORMAL and does not fail.
        assertEquals(LootLevel.NORMAL, plugin.getEventManager().getEvent("Plage").getLootLevel());
    }

    @Test
    void commandsRefuseNonAdminsAndTheConsole() {
        Player player = server.addPlayer("player", false);
        List<String> console = server.getConsoleSender().getMessages();
        for (String command : List.of("event", "panel")) {
            server.dispatchCommand(player, command);
            assertEquals("§cTu n'as pas la permission d'utiliser cette commande.", lastMessage(player));
            // No inventory is open, so the refused command opened no menu.
            assertNull(player.getOpenInventory());
            server.dispatchCommand(server.getConsoleSender(), command);
            assertEquals("§cSeul un joueur peut utiliser cette commande.", console.get(console.size() - 1));
        }
    }

    @Test
    void emptyEventListShowsABarrierThatDoesNothing() {
        server.dispatchCommand(admin, "event");
        server.click(admin, 12);
        // Slot 13 is the middle of a 27-slot menu, three rows of nine.
        assertEquals("§cAucun evenement cree",
                admin.getOpenInventory().getTopInventory().getItem(13).getItemMeta().getDisplayName());
        server.click(admin, 13);
        // Clicking the barrier leaves the same menu open.
        assertEquals("§8§lLancer un evenement", openTitle(admin));
    }
}
