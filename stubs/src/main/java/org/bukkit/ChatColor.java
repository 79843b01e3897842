// Stand-in for the Bukkit API, not the real one.
package org.bukkit;

public final class ChatColor {

    /** The given char before a colour or format code becomes '§' with that code. */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }
}
