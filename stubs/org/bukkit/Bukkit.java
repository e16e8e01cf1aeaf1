// Stand-in for the Bukkit API's Bukkit: its statics answer from the running stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.standin.v1_20_R3.StandInServer;

public final class Bukkit {
    private static StandInServer server;

    public static void setServer(StandInServer running) {
        server = running;
    }

    public static Server getServer() {
        return server;
    }

    /** The API version that the stand-in server stands for. */
    public static String getBukkitVersion() {
        // The version is fixed in this stub, whereas Bukkit reports the running server's version.
        return "1.20.4-R0.1-SNAPSHOT";
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    public static PluginManager getPluginManager() {
        return server.getPluginManager();
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.players.values();
    }

    public static List<World> getWorlds() {
        return new ArrayList<>(server.worlds.values());
    }

    /**
     * Returns nothing here, whereas Bukkit returns the recipient count.
     */
    public static void broadcastMessage(String message) {
        getOnlinePlayers().forEach(player -> player.sendMessage(message));
        server.console.sendMessage(message);
    }
}
