// Stand-in for the Bukkit API's ItemMeta: an item's lore lines.
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
    private final List<String> lore;

    public ItemMeta(List<String> lore) {
        this.lore = lore;
    }

    public boolean hasLore() {
        return !lore.isEmpty();
    }

    public List<String> getLore() {
        return lore;
    }
}
