// The stand-in Minecraft server: it loads the plugin named by plugin.yml, keeps worlds, players and mobs, lets ticks pass
// and reads console lines from standard input until `stop`. Its package's fourth segment is the server version.
package org.bukkit.standin.v1_20_R3;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads plugin.yml from the classpath, registers each command under its name and aliases, then
 * creates the class named by main through its no-argument constructor and enables it, after
 * setting up three fixed worlds. Console lines from standard input then add players, mobs, blocks,
 * permissions and items, switch storms, pass ticks or run commands, until a line reading stop
 * disables the plugin.
 */
public class StandInServer implements Server {
    public final ConsoleCommandSender console = new ConsoleCommandSender();
    public final Map<String, World> worlds = new LinkedHashMap<>();
    public final Map<String, Player> players = new LinkedHashMap<>();
    public final List<LivingEntity> entities = new ArrayList<>();
    /** The plugin's commands by name and by alias. */
    public final Map<String, PluginCommand> commands = new HashMap<>();
    public final File dataFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final JavaPlugin plugin;

    /** Starts in the given folder and enables the plugin of the plugin.yml on the classpath. */
    @SuppressWarnings("unchecked")
    public StandInServer(File folder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        worlds.put("world", new World("world", World.Environment.NORMAL));
        worlds.put("world_nether", new World("world_nether", World.Environment.NETHER));
        worlds.put("world_the_end", new World("world_the_end", World.Environment.THE_END));
        Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        dataFolder = new File(folder, "plugins/" + description.get("name"));
        ((Map<String, Map<String, Object>>) description.get("commands")).forEach((name, command) -> {
            PluginCommand pluginCommand = new PluginCommand();
            commands.put(name, pluginCommand);
            ((List<String>) command.getOrDefault("aliases", List.of())).forEach(alias -> commands.put(alias, pluginCommand));
        });
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Runs one console line; a line that can't be done gets a one-line answer. */
    public void line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> { }
                case "player" -> {
                    Location at = location(words, 2);
                    if (players.containsKey(words[1])) {
                        players.get(words[1]).teleport(at);
                    } else {
                        players.put(words[1], new Player(words[1], at));
                        entities.add(players.get(words[1]));
                    }
                }
                case "mob" -> entities.add(new LivingEntity("mob" + entities.size(), location(words, 1)));
                case "block" -> world(words[1]).setBlock(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]), Material.valueOf(words[5]));
                case "perm" -> player(words[1]).permissions.add(words[2]);
                case "lore" -> player(words[1]).give(new ItemStack(ChatColor.translateAlternateColorCodes('&', line.trim().split("\\s+", 3)[2])));
                case "storm" -> world(words[1]).setStorm(words[2].equals("on"));
                case "tick" -> {
                    for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                        scheduler.tick();
                    }
                }
                default -> {
                    if (words[0].startsWith("/")) {
                        command(console, words, 0);
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        command(player(words[0]), words, 1);
                    } else {
                        System.out.println("? unknown line: " + line);
                    }
                }
            }
        } catch (RuntimeException e) {
            System.out.println("? " + line + ": " + e.getMessage());
        }
    }

    private void command(CommandSender sender, String[] words, int at) {
        String label = words[at].substring(1);
        if (!commands.containsKey(label)) {
            throw new IllegalArgumentException("unknown command /" + label);
        }
        commands.get(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
    }

    private Location location(String[] words, int at) {
        return new Location(world(words[at]), Double.parseDouble(words[at + 1]), Double.parseDouble(words[at + 2]), Double.parseDouble(words[at + 3]));
    }

    private World world(String name) {
        if (!worlds.containsKey(name)) {
            throw new IllegalArgumentException("unknown world " + name);
        }
        return worlds.get(name);
    }

    private Player player(String name) {
        if (!players.containsKey(name)) {
            throw new IllegalArgumentException("unknown player " + name);
        }
        return players.get(name);
    }

    /** Arguments: the server's folder (default: the working directory). */
    public static void main(String[] args) throws ReflectiveOperationException {
        StandInServer server = new StandInServer(new File(args.length > 0 ? args[0] : "."));
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine();
            if (line.trim().equals("stop")) {
                break;
            }
            server.line(line);
        }
        server.stop();
    }
}
