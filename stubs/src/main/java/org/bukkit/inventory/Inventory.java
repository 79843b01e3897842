// Stand-in for the Bukkit API, not the real one.
package org.bukkit.inventory;

public class Inventory {

    private final ItemStack[] slots;
    private final String title;

    public Inventory(int size, String title) {
        this.slots = new ItemStack[size];
        this.title = title;
    }

    public ItemStack getItem(int slot) {
        return slots[slot];
    }

    public void setItem(int slot, ItemStack item) {
        slots[slot] = item;
    }

    /** Puts the stack in the first empty slot; when all are full, nothing is added. */
    public void addItem(ItemStack item) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] == null) {
                slots[slot] = item;
                return;
            }
        }
    }

    /** Takes out every stack equal to this one. */
    public void remove(ItemStack item) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (item.equals(slots[slot])) {
                slots[slot] = null;
            }
        }
    }

    /** The title, then a line for each filled slot. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(title);
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] != null) {
                text.append("\n  ").append(slot).append(": ").append(slots[slot]);
            }
        }
        return text.toString();
    }
}
