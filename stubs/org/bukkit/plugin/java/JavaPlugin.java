// Stand-in for the Bukkit API's JavaPlugin: the plugin's config.yml in its data folder and its commands, as the stand-in server gives them.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.standin.v1_20_R3.StandInServer;

/**
 * Gives a plugin its server, its config.yml in the server's data folder and its commands from the
 * server's table.
 */
public abstract class JavaPlugin {
    private final StandInServer server = (StandInServer) Bukkit.getServer();
    private final File configFile = new File(server.dataFolder, "config.yml");
    private FileConfiguration config;

    public Server getServer() {
        return server;
    }

    /** The data folder's config.yml, or the bundled one while that file does not exist. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        try (InputStream yaml = configFile.exists() ? new FileInputStream(configFile) : getClass().getResourceAsStream("/config.yml")) {
            config = new FileConfiguration(yaml);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        try (InputStream yaml = getClass().getResourceAsStream("/config.yml")) {
            Files.createDirectories(server.dataFolder.toPath());
            Files.copy(yaml, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void saveConfig() {
        try {
            // Unlike Bukkit, which logs a failed save, this stub throws UncheckedIOException.
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public PluginCommand getCommand(String name) {
        return server.commands.get(name);
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
