// Stand-in for the Bukkit API's Material: the blocks the stand-in server's worlds can hold.
package org.bukkit;

public enum Material {
    AIR, STONE, WATER, LAVA
}
