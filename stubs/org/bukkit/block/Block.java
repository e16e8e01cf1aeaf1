// Stand-in for the Bukkit API's Block: the material at one place of a world.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
    private final Material type;

    public Block(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public boolean isLiquid() {
        return type == Material.WATER || type == Material.LAVA;
    }
}
