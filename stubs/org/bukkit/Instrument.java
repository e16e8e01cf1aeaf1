// Stand-in for the Bukkit API's Instrument.
package org.bukkit;

public enum Instrument {
    PIANO
}
