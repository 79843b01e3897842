/*
 * Handles inventory clicks in two cases. In the shared report GUI, clicking a head teleports the
 * clicker to the reported player and removes the head. Elsewhere, clicking the "Report Gui" chest
 * given out by Join opens that GUI, if the config flag and permission allow it.
 */
package ch.alessio.main.listener;

import ch.alessio.main.Main;
import ch.alessio.main.commands.CMD_Report;
import ch.alessio.main.gui.ReportList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InvClick implements Listener {

    @EventHandler
    public void interact(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        // Any exception is caught and ignored, such as a click on an empty slot where
        // getCurrentItem is null. The event then keeps whatever cancel state it already had.
        try {
            if(ReportList.ReportListInv.equals(e.getInventory())){
                // Cancelling stops players from taking items out of, or putting items into, the
                // report inventory.
                e.setCancelled(true);
                if(e.getCurrentItem().getType() == Material.SKULL_ITEM) {
                    // The head's display name is the reported player's name.
                    p.teleport(CMD_Report.ReportetPlayer.get(Bukkit.getPlayer(e.getCurrentItem().getItemMeta().getDisplayName())));
                    // remove(ItemStack) deletes every stack that equals the clicked one, not just
                    // the clicked slot.
                    ReportList.ReportListInv.remove(e.getCurrentItem());
                }
            }
            else if(Main.cfg.getBoolean("ItemChest") && p.hasPermission("Report.chest")) {
                // Matches the display name Join gives the chest, ignoring case.
                if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§c§lReport Gui")) {
                    e.setCancelled(true);
                    p.closeInventory();
                    ReportList.ReportListGuiOpen(p);
                }
            }
            else{
                e.setCancelled(false);
            }
        }catch (Exception e1){
        }
    }

}
