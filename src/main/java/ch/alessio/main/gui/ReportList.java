/*
 * Builds player-head items for reports and collects them in one static inventory, which any viewer
 * can open. CMD_Report adds a head for each accepted report, and InvClick removes a head when
 * staff click it.
 */
package ch.alessio.main.gui;

import ch.alessio.main.commands.CMD_Report;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class ReportList implements Listener {

    /**
     * One 27-slot inventory, made when the class loads, is shared by every player. Heads pile up
     * here until they are clicked.
     */
    public static Inventory ReportListInv = Bukkit.createInventory(null,27,"Report");

    /**
     * Reads the name and reason from CMD_Report's maps, so the caller must store the report before
     * calling this. Damage value 3 selects a player head, and setOwner shows the target's skin.
     */
    public static void ReportListGUI(Player t){


        ItemStack Players = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        SkullMeta Playermeta = (SkullMeta) Players.getItemMeta();
        Playermeta.setOwner(t.getName());
        Playermeta.setDisplayName(CMD_Report.ReportetUser.get(t));
        Playermeta.setLore(Arrays.asList("Grund: " + CMD_Report.ReportetRespon.get(t)));
        Players.setItemMeta(Playermeta);

        // addItem returns the items it could not place, and that result is ignored here. When all
        // 27 slots are full, the new head is not stored.
        ReportListInv.addItem(Players);

    }

    public static void ReportListGuiOpen(Player p){
        // Every viewer sees the same inventory object, so changes show up for all of them at once.
        p.openInventory(ReportListInv);
    }

}
