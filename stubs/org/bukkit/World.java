// Stand-in for the Bukkit API's World: its blocks (AIR where none is set), its weather and its living entities.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.standin.v1_20_R3.StandInServer;

public class World {
    private final String name;
    private final Environment environment;
    private final Map<List<Integer>, Material> blocks = new HashMap<>();
    private boolean storm;

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public boolean hasStorm() {
        return storm;
    }

    public void setStorm(boolean hasStorm) {
        // The event here carries no world and cannot stop the change, whereas in Bukkit it names
        // the world and cancelling it keeps the weather.
        Bukkit.getPluginManager().callEvent(new WeatherChangeEvent(hasStorm));
        storm = hasStorm;
    }

    public List<LivingEntity> getLivingEntities() {
        return ((StandInServer) Bukkit.getServer()).entities.stream().filter(e -> e.getLocation().getWorld() == this).toList();
    }

    public int getHighestBlockYAt(Location location) {
        int x = (int) Math.floor(location.x), z = (int) Math.floor(location.z);
        return blocks.keySet().stream().filter(at -> at.get(0) == x && at.get(2) == z).mapToInt(at -> at.get(1)).max().orElse(-64);
    }

    public void setBlock(int x, int y, int z, Material type) {
        if (type == Material.AIR) {
            blocks.remove(List.of(x, y, z));
        } else {
            blocks.put(List.of(x, y, z), type);
        }
    }

    Material blockAt(int x, int y, int z) {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    public enum Environment {
        NORMAL, NETHER, THE_END
    }
}
