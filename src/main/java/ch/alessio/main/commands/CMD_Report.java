/*
 * Handles /report. With two arguments it reports an online player for one of five reasons from the
 * config. It stores the report in three static maps keyed by the target, adds a head to the shared
 * report GUI and tells every logged-in staff member. With one argument it handles the Login,
 * Logout, Gui and version subcommands. ReportList reads the name and reason maps when it builds a
 * head, and InvClick reads the player map when a head is clicked.
 */
package ch.alessio.main.commands;

import ch.alessio.main.Main;
import ch.alessio.main.gui.ReportList;

import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CMD_Report implements CommandExecutor {

    /**
     * Maps the reported player to their name, which becomes the head's display name. A second
     * report of the same player replaces the entry, but the GUI gets another head.
     */
    public static HashMap<Player, String> ReportetUser = new HashMap<>();
    /**
     * Maps the reported player to the Player from t.getPlayer(). InvClick looks this up to
     * teleport staff to the target.
     */
    public static HashMap<Player, Player> ReportetPlayer = new HashMap<>();
    /**
     * Maps the reported player to the last reason as it was typed, wrapped in colour codes for the
     * head's lore.
     */
    public static HashMap<Player, String> ReportetRespon = new HashMap<>();
    /**
     * This is set on every two-argument call, even to null.
     */
    public static Player t;

    /**
     * Players in this list get a notice of every report. Login twice still adds only one entry.
     */
    public static ArrayList<Player> Login = new ArrayList<>();

    /**
     * Returns true in every case except a self-report, so Bukkit shows the usage text only then.
     */
    public boolean onCommand(CommandSender cs, Command cmd, String s, String[] args) {
        if(cs instanceof Player) {
            Player p = (Player) cs;
            if (args.length == 2) {
                // The lookup goes by the typed name and gives null when no matching player is
                // online.
                t = Bukkit.getPlayer(args[0]);
                if (!(t == null)) {
                    // Reasons match the configured text ignoring case, so with the defaults
                    // "/report Steve hacking" takes this branch. A missing config key makes
                    // equalsIgnoreCase(null) false, and the check falls through to the next
                    // reason.
                    if (args[1].equalsIgnoreCase(Main.cfg.getString("Report.Grund1"))) {
                                // Returning false makes Bukkit also show the command's usage text.
                                if(t.equals(p)){
                                    p.sendMessage(Main.Prefix + Main.cfg.getString("Report.SelfReport"));
                                    return false;
                                }
                        // The maps must be filled before ReportListGUI, which reads the name and
                        // reason from them.
                        ReportetPlayer.put(t, t.getPlayer());
                        ReportetUser.put(t, t.getName());
                        // The reason is stored as typed, so "hacking" is shown in lower case even
                        // though the config says "Hacking".
                        ReportetRespon.put(t, "§l§c" + args[1] + "§7");
                        p.sendMessage(Main.Prefix + "Du hast den Spieler " + ReportetUser.get(t) + " wegen " + ReportetRespon.get(t) + " gemeldet.");
                        ReportList.ReportListGUI(t);
                        // Only players who ran "/report Login" while they had the permission are
                        // in this list.
                        for (Player staff : Login) {
                            staff.sendMessage(Main.Prefix + "Der Spieler " + t.getName() + " wurde wegen " + args[1] + " reportet");
                        }
                    } else if (args[1].equalsIgnoreCase(Main.cfg.getString("Report.Grund2"))) {
                                if(t.equals(p)){
                                    p.sendMessage(Main.Prefix + Main.cfg.getString("Report.SelfReport"));
                                    return false;
                                }
                        ReportetPlayer.put(t, t.getPlayer());
                        ReportetUser.put(t, t.getName());
                        ReportetRespon.put(t, "§l§c" + args[1] + "§7");
                        p.sendMessage(Main.Prefix + "Du hast den Spieler " + ReportetUser.get(t) + " wegen " + ReportetRespon.get(t) + " gemeldet.");
                        ReportList.ReportListGUI(t);
                        for (Player staff : Login) {
                            staff.sendMessage(Main.Prefix + "Der Spieler " + t.getName() + " wurde wegen " + args[1] + " reportet");
                        }
                    } else if (args[1].equalsIgnoreCase(Main.cfg.getString("Report.Grund3"))) {
                                if(t.equals(p)){
                                    p.sendMessage(Main.Prefix + Main.cfg.getString("Report.SelfReport"));
                                    return false;
                                }
                        ReportetPlayer.put(t, t.getPlayer());
                        ReportetUser.put(t, t.getName());
                        ReportetRespon.put(t, "§l§c" + args[1] + "§7");
                        p.sendMessage(Main.Prefix + "Du hast den Spieler " + ReportetUser.get(t) + " wegen " + ReportetRespon.get(t) + " gemeldet.");
                        ReportList.ReportListGUI(t);
                        for (Player staff : Login) {
                            staff.sendMessage(Main.Prefix + "Der Spieler " + t.getName() + " wurde wegen " + args[1] + " reportet");
                        }
                    }
                    else if (args[1].equalsIgnoreCase(Main.cfg.getString("Report.Grund4"))) {
                                if(t.equals(p)){
                                    p.sendMessage(Main.Prefix + Main.cfg.getString("Report.SelfReport"));
                                    return false;
                                }
                        ReportetPlayer.put(t, t.getPlayer());
                        ReportetUser.put(t, t.getName());
                        ReportetRespon.put(t, "§l§c" + args[1] + "§7");
                        p.sendMessage(Main.Prefix + "Du hast den Spieler " + ReportetUser.get(t) + " wegen " + ReportetRespon.get(t) + " gemeldet.");
                        ReportList.ReportListGUI(t);
                        for (Player staff : Login) {
                            staff.sendMessage(Main.Prefix + "Der Spieler " + t.getName() + " wurde wegen " + args[1] + " reportet");
                        }
                    }
                    else if (args[1].equalsIgnoreCase(Main.cfg.getString("Report.Grund5"))) {
                                if(t.equals(p)){
                                    p.sendMessage(Main.Prefix + Main.cfg.getString("Report.SelfReport"));
                                    return false;
                                }
                        ReportetPlayer.put(t, t.getPlayer());
                        ReportetUser.put(t, t.getName());
                        ReportetRespon.put(t, "§l§c" + args[1] + "§7");
                        p.sendMessage(Main.Prefix + "Du hast den Spieler " + ReportetUser.get(t) + " wegen " + ReportetRespon.get(t) + " gemeldet.");
                        ReportList.ReportListGUI(t);
                        for (Player staff : Login) {
                            staff.sendMessage(Main.Prefix + "Der Spieler " + t.getName() + " wurde wegen " + args[1] + " reportet");
                        }
                    }
                    else{
                        // An unknown reason gets no report. Instead the sender sees the five
                        // configured reasons.
                        p.sendMessage("§7=====" + Main.Prefix + "=====");
                        p.sendMessage("Report Gründe:");
                        p.sendMessage(Main.cfg.getString("Report.Grund1"));
                        p.sendMessage(Main.cfg.getString("Report.Grund2"));
                        p.sendMessage(Main.cfg.getString("Report.Grund3"));
                        p.sendMessage(Main.cfg.getString("Report.Grund4"));
                        p.sendMessage(Main.cfg.getString("Report.Grund5"));
                        p.sendMessage("§7=====" + Main.Prefix + "=====");
                    }
                }
                else {
                    p.sendMessage(Main.Prefix + "Dieser Spieler ist nicht Online");
                }
            }  else if (args.length == 1) {
                // A player without the matching permission gets no reply from any of these
                // subcommands.
                if (args[0].equalsIgnoreCase("Login")) {
                    if (p.hasPermission("Report.Login")) {
                        p.sendMessage(Main.Prefix + "Du hast dich eingeloggt");
                        // The contains check keeps a second login from adding a duplicate entry.
                        if (!Login.contains(p)) {
                            Login.add(p);
                        }
                    }
                } else if (args[0].equalsIgnoreCase("Logout")) {
                    if (p.hasPermission("Report.Logout")) {
                        p.sendMessage(Main.Prefix + "Du hast dich ausgeloggt");
                        // Removes the player if they are present and does nothing otherwise.
                        Login.remove(p);
                    }
                } else if (args[0].equalsIgnoreCase("Gui")) {
                    if (p.hasPermission("Report.Gui")) {
                        // Opens the shared GUI. Clicks in it are handled by InvClick.
                        ReportList.ReportListGuiOpen(p);
                    }
                } else if(args[0].equalsIgnoreCase("version")) {
                   // Only a player with exactly this name, ignoring case, gets a reply.
                   if(p.getName().equalsIgnoreCase("PluginOwner")){
                       p.sendMessage("Dieses Plugin gehört dir (ReportSystemSpigot)");
                   }
                }
            }
            // Runs after the branches above, so only an empty argument list shows the usage line.
            // Three or more arguments, or an unknown single word, get no reply.
            if(args.length <= 0){
                p.sendMessage(Main.Prefix + "Benutze /report <Spieler> <Grund> ");
            }
        }
        else{
            // Console senders get this line on standard output.
            System.out.println(Main.Prefix + " Du musst ein Spieler sein um diesen Befehl auszuführen");
        }
        return true;
    }

}
