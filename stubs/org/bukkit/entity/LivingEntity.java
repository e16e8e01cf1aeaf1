// Stand-in for the Bukkit API's LivingEntity: a mob or a player, with a place and 20 health.
package org.bukkit.entity;

import org.bukkit.ChatColor;
import org.bukkit.Location;

public class LivingEntity {
    protected final String name;
    protected Location location;
    protected double health = 20;

    public LivingEntity(String name, Location location) {
        this.name = name;
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }

    public void teleport(Location to) {
        location = to;
    }

    public double getHealth() {
        return health;
    }

    public void damage(double amount) {
        health = Math.max(0, health - amount);
        say("damage " + amount + ", health " + health);
    }

    /** Prints what reaches this entity on the server's console, with its name. */
    protected void say(String text) {
        System.out.println("[" + name + "] " + ChatColor.stripColor(text));
    }
}
