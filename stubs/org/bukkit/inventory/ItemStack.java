// Stand-in for the Bukkit API's ItemStack: an item with the lore it was given.
package org.bukkit.inventory;

import java.util.List;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final ItemMeta meta;

    public ItemStack(String... lore) {
        meta = new ItemMeta(List.of(lore));
    }

    public ItemMeta getItemMeta() {
        return meta;
    }
}
