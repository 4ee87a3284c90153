// Stand-in for the Paper server API: numbered slots of item stacks, with a holder and a title.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    /** Each stack goes to the first empty slot; what does not fit is returned by its index. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < stacks.length; i++) {
            int slot = Arrays.asList(items).indexOf(null);
            if (slot < 0) left.put(i, stacks[i]);
            else items[slot] = stacks[i];
        }
        return left;
    }

    /** Removes every stack equal to this one, amount included. */
    public void remove(ItemStack item) {
        for (int i = 0; i < items.length; i++) {
            if (item.equals(items[i])) items[i] = null;
        }
    }

    /** The title and each filled slot, one a line. */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("'" + title + "'");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) text.append("\n  ").append(i).append(": ").append(items[i]);
        }
        return text.toString();
    }
}
