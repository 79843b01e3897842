/*
 * Gives a joining player the chest that opens the report GUI, if the config allows it and the
 * player has the permission.
 */
package ch.alessio.main.listener;

import ch.alessio.main.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Join implements Listener {

    @EventHandler
    public void join(PlayerJoinEvent e){

        Player p = e.getPlayer();

        // InvClick recognises this chest only by its display name, so both classes must use the
        // same text.
        ItemStack chestt = new ItemStack(Material.CHEST);
        ItemMeta Chest = chestt.getItemMeta();
        Chest.setDisplayName("§c§lReport Gui");
        chestt.setItemMeta(Chest);

        // A player who already has any item in slot 22 gets no chest, and one who keeps the chest
        // does not get a second one.
        if(Main.cfg.getBoolean("ItemChest") && p.hasPermission("Report.chest") && p.getInventory().getItem(22) == null) {
            // Slot 22 is in the main storage area. The chest goes there only while it is empty.
            p.getInventory().setItem(22, chestt);
        }

    }

}
