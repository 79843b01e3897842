// Stand-in for the Bukkit API, not the real one.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

/** An online player; what the player sees is printed to standard output. */
public class Player implements CommandSender {

    private final String name;
    private final Inventory inventory = new Inventory(36, "Inventory");
    private Inventory openInventory;

    public Player(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    /** Operators have every permission, other players none. */
    public boolean hasPermission(String permission) {
        return Bukkit.getServer().isOp(name);
    }

    public void teleport(Player target) {
        System.out.println(name + " teleports to " + target.getName());
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** The inventory open for this player, or the player's own when none is open. */
    public Inventory getOpenInventory() {
        return openInventory != null ? openInventory : inventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println(name + " opens " + inventory);
    }

    public void closeInventory() {
        openInventory = null;
    }
}
