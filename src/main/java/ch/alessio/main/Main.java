/*
 * Loads or creates config.yml under plugins/ReportSystem, fills in default values and saves it,
 * then reads the chat prefix and registers the report command and both listeners. The config
 * object and prefix are kept in static fields that the command, GUI and listeners read directly.
 * The file must be loaded first, because the prefix and every later config read depend on cfg.
 */
package ch.alessio.main;

import ch.alessio.main.commands.CMD_Report;
import ch.alessio.main.listener.InvClick;
import ch.alessio.main.listener.Join;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static String Prefix;
    public static String PrefixColor;

    public static File file;
    public static YamlConfiguration cfg;

    @Override
    public void onEnable() {

        registerfile();

        // Turns '&' colour codes into Minecraft's section-sign codes, so the default "&c&lReport|
        // &7" becomes a red, bold "Report| " followed by grey text.
        PrefixColor = ChatColor.translateAlternateColorCodes('&', cfg.getString("Prefix"));
        Prefix = PrefixColor;

        registercommand();
        registerevent();

    }

    @Override
    public void onDisable() {

    }

    public void registercommand(){

        // Throws a NullPointerException if plugin.yml does not declare a "report" command, because
        // getCommand then returns null.
        getCommand("report").setExecutor(new CMD_Report());

    }

    public void registerevent(){

        Bukkit.getPluginManager().registerEvents(new InvClick(),this);
        Bukkit.getPluginManager().registerEvents(new Join(),this);

    }

    public void registerfile(){

        // The path is relative to the server's working directory, not to the plugin's data folder.
        file = new File("plugins/ReportSystem", "config.yml");
        cfg = YamlConfiguration.loadConfiguration(file);

        // With copyDefaults on, save writes every default key that is missing and leaves values
        // already in the file unchanged. Admins can therefore rename the five reasons or the
        // self-report message.
        cfg.options().copyDefaults(true);
        cfg.addDefault("Prefix","&c&lReport| &7");
        cfg.addDefault("ItemChest",true);
        cfg.addDefault("Report.Grund1","Hacking");
        cfg.addDefault("Report.Grund2","Spam");
        cfg.addDefault("Report.Grund3","Spawntrapping");
        cfg.addDefault("Report.Grund4","Beleidigung");
        cfg.addDefault("Report.Grund5","Sonstiges");
        cfg.addDefault("Report.SelfReport","Du kannst dich selber nicht Reporten");

        try {
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

}
