/*
 * Drives the plug-in end to end through StandInServer. Each test first deletes the saved config
 * file and empties the shared report inventory. It then feeds typed lines (join, op, click, player
 * or console commands) to a fresh server, while run captures everything printed to standard
 * output. Assertions match that text against exact chat lines, colour codes included, or read
 * config.yml or the players' inventories back. Bukkit keeps the last server created, so
 * Bukkit.getPlayer after run sees that server's players.
 */
package ch.alessio.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ch.alessio.main.gui.ReportList;
import standin.StandInServer;

/** Runs the plug-in in the stand-in server, from typed lines, as the README's start command does. */
class ReportSystemTest {

    /**
     * The chat prefix expected while no config file exists, already colour-translated; every
     * plug-in message compared below starts with it.
     */
    private static final String PREFIX = "§c§lReport| §7";
    /**
     * A relative path, resolved against the directory the tests run in.
     */
    private final Path config = Paths.get("plugins/ReportSystem/config.yml");

    @BeforeEach
    void freshServer() throws Exception {
        // Deleting the file before each test keeps a config written by one test from changing the
        // messages of the next.
        Files.deleteIfExists(config);
        // ReportList.ReportListInv is static and outlives each server, so it gets a new empty
        // 27-slot inventory titled Report; otherwise heads reported in one test would show up in
        // the next one's GUI.
        ReportList.ReportListInv = Bukkit.createInventory(null, 27, "Report");
    }

    /** Starts a server, runs the lines and returns what it printed. */
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Servers and players print straight to System.out, so it is swapped for an auto-flushing
        // buffer for the duration of the lines.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // A new server per call drops the players and operators of earlier calls; its
            // constructor also enables the plug-in again.
            StandInServer server = new StandInServer();
            for (String line : lines) {
                server.run(line);
            }
        } finally {
            // Restored in finally so that a line which throws does not leave later test output
            // going into the buffer.
            System.setOut(out);
        }
        // Decoded as UTF-8, the encoding the PrintStream wrote, so § and ü in the expected strings
        // compare equal.
        return new String(printed.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    void startWritesMissingDefaultsAndKeepsTheFilesValues() throws Exception {
        Files.createDirectories(config.getParent());
        // A partial config with its own prefix and one changed reason, written before the server
        // starts, shows which values survive and which get filled in.
        Files.write(config, "Prefix: '&aMeins| &r'\nReport:\n  Grund2: Lag\n".getBytes(StandardCharsets.UTF_8));
        // A self-report here serves only to print the prefix read from the file: '&aMeins| &r'
        // becomes '§aMeins| §r'.
        String out = run("join Staff", "Staff /report Staff lag");
        assertTrue(out.contains("[Staff] §aMeins| §rDu kannst dich selber nicht Reporten"), out);
        String written = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        // Grund2 keeps the file's Lag while Grund1 and Grund5 get their defaults, so the Report
        // section is checked to be merged key by key.
        for (String line : new String[] {"Prefix: '&aMeins| &r'", "ItemChest: true", "Grund1: Hacking", "Grund2: Lag",
                "Grund5: Sonstiges", "SelfReport: Du kannst dich selber nicht Reporten"}) {
            assertTrue(written.contains(line), written);
        }
    }

    @Test
    void reportWithAConfiguredReasonInAnyCaseAddsAHead() throws Exception {
        String out = run("op Staff", "join Staff", "join Cheater", "Staff /report Cheater sPaM", "Staff /report Gui");
        // sPaM is accepted although the reason list prints it as Spam, and the message keeps the
        // case as typed.
        assertTrue(out.contains("[Staff] " + PREFIX + "Du hast den Spieler Cheater wegen §l§csPaM§7 gemeldet."), out);
        // The GUI line is the item type, then the display name, then the lore list: SKULL_ITEM,
        // Cheater, [Grund: §l§csPaM§7].
        assertTrue(out.contains("SKULL_ITEM Cheater [Grund: §l§csPaM§7]"), out);
    }

    @Test
    void reportErrorPaths() throws Exception {
        // Three failures: a player who is not online, a reason that is not configured, and the
        // reporter's own name in lower case.
        String out = run("join Staff", "join Cheater", "Staff /report Nobody Spam", "Staff /report Cheater Lag",
                "Staff /report staff Spam");
        assertTrue(out.contains("[Staff] " + PREFIX + "Dieser Spieler ist nicht Online"), out);
        // An unknown reason prints the five default reasons, one per line, in the order of Grund1
        // to Grund5.
        assertTrue(out.contains("[Staff] Report Gründe:\n[Staff] Hacking\n[Staff] Spam\n[Staff] Spawntrapping\n"
                + "[Staff] Beleidigung\n[Staff] Sonstiges\n"), out);
        // Lower-case staff still counts as a self-report, and the plugin.yml usage line follows
        // because PluginCommand prints it when the executor returns false.
        assertTrue(out.endsWith("[Staff] " + PREFIX + "Du kannst dich selber nicht Reporten\n[Staff] /report <Spieler> <Grund>\n"), out);
        assertFalse(out.contains("gemeldet"), out);
    }

    @Test
    void reportWithoutArgumentsShowsTheUsage() throws Exception {
        // The text must end right after the plug-in's own usage message, trailing space included,
        // so no plugin.yml usage line follows it.
        assertTrue(run("join Staff", "Staff /report").endsWith("[Staff] " + PREFIX + "Benutze /report <Spieler> <Grund> \n"));
    }

    @Test
    void loggedInStaffGetTheNoticeOfEveryReportUntilTheyLogOut() throws Exception {
        String notice = "[Staff] " + PREFIX + "Der Spieler Cheater wurde wegen hacking reportet";
        String guest = run("join Staff", "join Cheater", "Staff /report Login", "Staff /report Cheater hacking", "Staff /report Logout");
        // Without operator rights, Staff gets neither the login and logout messages nor the
        // notice, even for a report it makes itself.
        assertFalse(guest.contains("eingeloggt") || guest.contains("ausgeloggt") || guest.contains(notice), guest);
        String staff = run("op Staff", "join Staff", "join Cheater", "join Guest", "Staff /report Login", "Guest /report Cheater hacking",
                "Staff /report Logout", "Guest /report Cheater hacking");
        assertTrue(staff.contains("[Staff] " + PREFIX + "Du hast dich eingeloggt"), staff);
        assertTrue(staff.contains("[Staff] " + PREFIX + "Du hast dich ausgeloggt"), staff);
        // Guest reports twice, before and after Staff logs out; equal first and last positions
        // mean the notice is printed exactly once.
        assertEquals(staff.indexOf(notice), staff.lastIndexOf(notice), staff);
        // Its position before ausgeloggt shows it was the report made while Staff was logged in.
        assertTrue(staff.indexOf(notice) > 0 && staff.indexOf(notice) < staff.indexOf("ausgeloggt"), staff);
    }

    @Test
    void guiOpensTheSharedReportInventoryForStaffOnly() throws Exception {
        assertTrue(run("op Staff", "join Staff", "Staff /report Gui").contains("Staff opens Report"));
        // Player.hasPermission is true only for operators, so Guest's Gui command opens nothing.
        assertFalse(run("join Guest", "Guest /report Gui").contains("opens"));
    }

    @Test
    void versionAnswersOnlyThePluginOwner() throws Exception {
        String out = run("join PluginOwner", "join Staff", "PluginOwner /report version", "Staff /report version");
        // The output must end with the owner's line right after the last join, so Staff's version
        // request printed nothing.
        assertTrue(out.endsWith("joined the game\n[PluginOwner] Dieses Plugin gehört dir (ReportSystemSpigot)\n"), out);
    }

    @Test
    void theConsoleCannotReport() throws Exception {
        // The whole output is this one line, with no [console] tag, so it did not pass through the
        // console's sendMessage and no usage line followed.
        assertEquals(PREFIX + " Du musst ein Spieler sein um diesen Befehl auszuführen\n", run("console /report Cheater Spam"));
    }

    @Test
    void joiningStaffGetTheChestInAnEmptySlot22() throws Exception {
        run("op Staff", "join Staff", "join Guest");
        Player staff = Bukkit.getPlayer("Staff");
        assertEquals("§c§lReport Gui", staff.getInventory().getItem(22).getItemMeta().getDisplayName());
        // Only the operator receives the chest; Guest's slot 22 stays empty.
        assertNull(Bukkit.getPlayer("Guest").getInventory().getItem(22));
        ItemStack own = new ItemStack(Material.CHEST);
        staff.getInventory().setItem(22, own);
        // A second join event, fired while slot 22 already holds another chest, must leave that
        // very object in place.
        Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(staff));
        assertSame(own, staff.getInventory().getItem(22));
    }

    @Test
    void aClickOnTheChestOpensTheGui() throws Exception {
        // With no inventory open, the click goes to the player's own inventory, where the join put
        // the chest in slot 22.
        String out = run("op Staff", "join Staff", "click Staff 22");
        assertTrue(out.contains("Staff opens Report") && out.endsWith("Staff's click is cancelled\n"), out);
    }

    @Test
    void aClickOnAHeadTeleportsToItsPlayerAndRemovesThatHead() throws Exception {
        String out = run("op Staff", "join Staff", "join Cheater", "join Spammer", "Staff /report Cheater Hacking",
                "Staff /report Spammer Spam", "Staff /report Gui", "click Staff 0", "Staff /report Gui");
        assertTrue(out.endsWith("Staff teleports to Cheater\nStaff's click is cancelled\nStaff opens Report\n"
                + "  1: SKULL_ITEM Spammer [Grund: §l§cSpam§7]\n"), out);
    }

    @Test
    void otherClicksAreNotCancelled() throws Exception {
        // Slot 0 of each player's own inventory is empty, so both events carry a null current
        // item.
        String out = run("op Staff", "join Staff", "join Guest", "click Staff 0", "click Guest 0");
        assertTrue(out.endsWith("Staff's click is not cancelled\nGuest's click is not cancelled\n"), out);
    }
}
