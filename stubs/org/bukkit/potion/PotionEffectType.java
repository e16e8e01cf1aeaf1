// Stand-in for the Bukkit API's PotionEffectType: the effect types a config may name.
package org.bukkit.potion;

import java.util.List;

public class PotionEffectType {
    private static final List<String> NAMES = List.of("POISON", "WITHER", "SLOW", "WEAKNESS", "BLINDNESS", "CONFUSION", "HUNGER", "HARM");
    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    /** Null for a name that is no effect type. */
    public static PotionEffectType getByName(String name) {
        return name != null && NAMES.contains(name.toUpperCase()) ? new PotionEffectType(name.toUpperCase()) : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
