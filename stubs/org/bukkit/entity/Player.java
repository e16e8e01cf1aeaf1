// Stand-in for the Bukkit API's Player: its permissions, its inventory and its death; what reaches it is printed on the console.
package org.bukkit.entity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class Player extends LivingEntity implements CommandSender {
    public final Set<String> permissions = new HashSet<>();
    private final ItemStack[] inventory = new ItemStack[36];
    private boolean dead;

    public Player(String name, Location location) {
        super(name, location);
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Player getPlayer() {
        return this;
    }

    @Override
    public void sendMessage(String message) {
        say(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        // Only names added to the set count here, whereas Bukkit also grants permissions to ops
        // and the defaults declared in plugin.yml.
        return permissions.contains(permission);
    }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        // The three timing arguments are ignored.
        say("title " + title + " / " + subtitle);
    }

    public void addPotionEffect(PotionEffect effect) {
        say("effect " + effect);
    }

    public void playNote(Location location, Instrument instrument, Note note) {
        say("note " + instrument + " " + note);
    }

    /** Empty slots are null. */
    public List<ItemStack> getInventory() {
        return Arrays.asList(inventory);
    }

    public void give(ItemStack item) {
        inventory[getInventory().indexOf(null)] = item;
    }

    /** A dead player takes no damage; at 0 health it dies and the death message left on the event is broadcast. */
    @Override
    public void damage(double amount) {
        if (dead) {
            return;
        }
        super.damage(amount);
        if (health == 0) {
            dead = true;
            PlayerDeathEvent death = new PlayerDeathEvent(this, name + " died");
            Bukkit.getPluginManager().callEvent(death);
            if (death.getDeathMessage() != null) {
                Bukkit.broadcastMessage(death.getDeathMessage());
            }
        }
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public class Spigot {
        public void respawn() {
            dead = false;
            health = 20;
            // Always 0 64 0 of the current world here, whereas Bukkit uses the player's respawn
            // point or the world spawn.
            location = new Location(getWorld(), 0, 64, 0);
            say("respawned at " + getWorld().getName() + " 0 64 0");
        }

        public void sendMessage(BaseComponent component) {
            StringBuilder text = new StringBuilder(component.toPlainText());
            Stream.concat(Stream.of(component), component.getExtra() == null ? Stream.empty() : component.getExtra().stream())
                    .filter(part -> part.getClickEvent() != null)
                    .forEach(part -> text.append(" (").append(part.getClickEvent().getValue()).append(')'));
            say(text.toString());
        }
    }
}
