// Stand-in for the Minecraft server, not the real one: it loads the plug-in that plugin.yml names, then takes
// typed lines (join NAME, op NAME, NAME /report ARGS..., console /report ARGS..., click NAME SLOT) from
// standard input and prints what the players see.
package standin;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    private static final CommandSender CONSOLE = message -> System.out.println("[console] " + message);

    private final Map<String, Player> players = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final JavaPlugin plugin;

    /** Reads plugin.yml from the class path, creates its main class with its commands, and enables it. */
    @SuppressWarnings("unchecked")
    public StandInServer() throws Exception {
        Bukkit.setServer(this);
        Map<String, Object> description;
        try (InputStream in = StandInServer.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.run(line);
            } catch (RuntimeException e) {
                System.out.println("Error: " + e);
            }
        }
        server.plugin.onDisable();
    }

    /** Runs one typed line. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words.length == 2 && words[0].equals("join")) {
            Player player = new Player(words[1]);
            players.put(words[1].toLowerCase(), player);
            System.out.println(words[1] + " joined the game");
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words.length == 2 && words[0].equals("op")) {
            ops.add(words[1].toLowerCase());
            System.out.println("Made " + words[1] + " a server operator");
        } else if (words.length == 3 && words[0].equals("click") && getPlayer(words[1]) != null) {
            Player player = getPlayer(words[1]);
            Inventory inventory = player.getOpenInventory();
            InventoryClickEvent event = new InventoryClickEvent(player, inventory, inventory.getItem(Integer.parseInt(words[2])));
            pluginManager.callEvent(event);
            System.out.println(words[1] + "'s click is " + (event.isCancelled() ? "cancelled" : "not cancelled"));
        } else if (words.length >= 2 && words[1].startsWith("/") && (words[0].equals("console") || getPlayer(words[0]) != null)) {
            CommandSender sender = words[0].equals("console") ? CONSOLE : getPlayer(words[0]);
            PluginCommand command = commands.get(words[1].substring(1).toLowerCase());
            if (command == null) {
                sender.sendMessage("Unknown command");
            } else {
                command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        } else {
            System.out.println("Lines: join NAME | op NAME | NAME /report ARGS... | console /report ARGS... | click NAME SLOT"
                    + " (NAME must be online)");
        }
    }

    /** An online player by name, ignoring case, or null. */
    public Player getPlayer(String name) {
        // Only an exact name, in any case, is found; Bukkit's getPlayer also matches a name by its
        // beginning.
        return players.get(name.toLowerCase());
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /** The command of this name that plugin.yml lists, or null. */
    public PluginCommand getPluginCommand(String name) {
        // The name is looked up exactly as given; Bukkit's getPluginCommand matches command names
        // in any case.
        return commands.get(name);
    }
}
