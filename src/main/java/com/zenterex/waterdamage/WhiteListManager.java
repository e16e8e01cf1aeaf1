/*
 * Holds the configured whitelist of world names and item lore lines. It is filled from the
 * Water-Setting section on construction and refilled on demand.
 */
package com.zenterex.waterdamage;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;

public class WhiteListManager {
    private final ArrayList<String> whiteLoreList = new ArrayList<>();
    private final ArrayList<String> whiteWorlds = new ArrayList<>();

    public WhiteListManager() {
        loadWhiteList();
    }

    private void loadWhiteList() {
        FileConfiguration config = Main.getInstance().getConfig();
        whiteWorlds.addAll(config.getStringList("Water-Setting.WhiteWorlds"));
        whiteLoreList.addAll(config.getStringList("Water-Setting.WhiteLoreList"));
    }

    /**
     * Clearing first keeps a reload from appending duplicates of the entries already loaded.
     */
    public void reloadWhiteList() {
        whiteWorlds.clear();
        whiteLoreList.clear();
        loadWhiteList();
    }

    /**
     * Returns the live internal list, so changes made by callers show up here and are discarded on
     * the next reload.
     */
    public List<String> getWhiteLoreList() {
        return whiteLoreList;
    }

    public List<String> getWhiteWorlds() {
        return whiteWorlds;
    }
}
