/*
 * Bukkit listener for three events. On a player's death in water, it can respawn them at once and
 * replace the death message. On each TickEvent, it deals acid rain damage while the flags on Main
 * allow it. On a weather change, it rolls whether a new storm is acid, or clears all rain flags
 * when the rain stops. The isAcidRaining, forceacid and forcedefault flags are also written by
 * GlobalCommand.
 */
package com.zenterex.waterdamage;

import com.zenterex.waterdamage.Events.TickEvent;
import com.zenterex.waterdamage.Utils.Common;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class Lister implements Listener {
    private static final Main in = Main.getInstance();

    ///Waterdeath
    @EventHandler
    public static void PlayerDeath(PlayerDeathEvent playerDeathEvent) {
        // Nothing to do when both death features are off.
        if (!Config.DEATHMESSAGE && !Config.WATERSPAWN){ return; }

        Player player = playerDeathEvent.getEntity().getPlayer();
        assert player != null;
        String playerName = player.getName();

        // Both tests must pass here, unlike DamageChecker, which accepts either.
        if ((player.getLocation().getBlock().getType() == Material.WATER)&&(player.getLocation().getBlock().isLiquid())){
            if (Config.WATERSPAWN){
                player.spigot().respawn();
            }
            if (Config.DEATHMESSAGE && playerDeathEvent.getDeathMessage() != null) {
                // The default message is cleared and replaced by a broadcast of Color, the name
                // and the DEATH text.
                playerDeathEvent.setDeathMessage(null);
                assert Config.Color != null;
                assert Config.DEATH != null;
                Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',Config.Color) + playerName + ChatColor.translateAlternateColorCodes('&',Config.DEATH));
            }


        }
    }
    ///Acidrain
    @EventHandler
    public void onTick(TickEvent e) {
        // Acid applies when Rain is on and plain rain is not forced, and also forced acid,
        // AlwaysRain or this storm's roll is set.
        if (Config.Rain && !in.forcedefault && (in.forceacid || (in.AlwaysRain || in.isAcidRaining))) {
            // With DamageMob on, all listed living entities, players included, are hurt under open
            // sky in stormy normal worlds. This branch has no world whitelist or permission check,
            // and the player branch below runs only when DamageMob is off.
            if (in.DamageMob) {
                for (World w : Bukkit.getWorlds()) {
                    if (this.isValid(w)) {
                        for (LivingEntity en : w.getLivingEntities()) {
                            // Open sky: the entity stands at or above the highest block in its
                            // column.
                            if (w.getHighestBlockYAt(en.getLocation()) <= en.getLocation().getY()) {
                                en.damage(Config.RAINMOBDAMAGE);
                            }
                        }
                    }
                }
            } else {
                for (Player p : Bukkit.getOnlinePlayers()) {
                    String world = p.getWorld().getName();
                    if (!p.hasPermission("waterdamage.raindamage") && this.isValid(p.getWorld()) && p.getWorld().getHighestBlockYAt(p.getLocation()) <= p.getLocation().getY()){
                        // The whitelist is read from config on every tick; requireNonNull throws
                        // if the key is missing.
                        if (Objects.requireNonNull(in.getConfig().getList("Rain-Setting.WhiteWorlds")).contains(world)){
                            if (!Config.RAINDAMAGEFO) {
                                p.damage(Config.RAINDAMAGE);
                            } else {
                                // Percentage only, with no flat part: 20 health at 0.2 gives 4.00.
                                double damage = p.getHealth() * Config.RAINDAMAGE2;
                                String finalADamageString = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(damage);
                                double finalDamaged = Double.parseDouble(finalADamageString);
                                p.damage(finalDamaged);
                            }
                        }

                    }
                }
            }
        }

    }

    @EventHandler
    public void weather(WeatherChangeEvent e) {
        // Clear weather resets all three flags, ending forced acid or forced plain rain.
        if (!e.toWeatherState()) {
            in.isAcidRaining = false;
            in.forcedefault = false;
            in.forceacid = false;
        } else {
            if (in.forcedefault) {
                return;
            }

            // AlwaysRain makes every storm acid. Else the roll is 0..99 and passes below the chance,
            // so AcidRain-Chance is the percentage of storms that roll acid.
            if (in.AlwaysRain || Math.floor(Math.random() * 100.0) < in.AcidRainChance) {
                if (Config.Rain){
                    if (Config.RainWarn) {
                        Bukkit.broadcastMessage(Common.colorize(in.RainWarnMessage));
                    }
                }
                in.isAcidRaining = true;
            }
        }

    }

    private boolean isValid(World w) {
        return w.hasStorm() && w.getEnvironment() == World.Environment.NORMAL;
    }
}
