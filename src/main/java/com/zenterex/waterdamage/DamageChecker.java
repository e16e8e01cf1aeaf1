/*
 * Each run of this Bukkit task checks every online player's block and hurts those in water. A
 * player is hit only if all of these hold: water damage is on, the player is in a whitelisted
 * world, lacks the waterdamage.damage permission and carries no whitelisted lore item. It then
 * adds the potion effect, deals flat or health-scaled damage and sends chat and title warnings,
 * each per its Config toggle.
 */
package com.zenterex.waterdamage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitRunnable;

public class DamageChecker extends BukkitRunnable {

    public void run() {
                for (Player player : Bukkit.getOnlinePlayers()) {
                    if (player == null) { continue; }
                    // isLiquid is also true for lava, which the inner check excludes.
                    if ((player.getLocation().getBlock().getType() == Material.WATER)||(player.getLocation().getBlock().isLiquid())){
                        // The block below runs once per matching entry, so a world listed twice
                        // hurts the player twice per run.
                        for (String w : Main.getWhiteListManager().getWhiteWorlds()) {
                            if ((player.getLocation().getBlock().getType() != Material.LAVA) && (Config.WATERDAMAGE) && (!player.hasPermission("waterdamage.damage")) && (player.getLocation().getWorld() != null) && (player.getLocation().getWorld().getName().equals(w))&&(canHurt(player))) {
                                // Assertions only run with -ea. Without it, a null effect type
                                // gives no effect.
                                assert Config.PotionEffect != null;
                                if ((Config.Effects) && (Config.PotionEffect != null)){
                                    player.addPotionEffect(new PotionEffect(Config.PotionEffect, Config.PoisonDuration, Config.PoisonPower));
                                }
                                if ((Config.DAMAGES)){
                                    //原版伤害
                                    if (!Config.DAMAGEFO) {
                                        player.damage(Config.DAMAGE);
                                    } else {
                                        //百分比继续增加伤害
                                        double damage = player.getHealth() * Config.DAMAGE2 + Config.DAMAGE;
                                        // Rounds to two decimals with a dot separator whatever the
                                        // server locale, so parseDouble reads it back: 1.234
                                        // becomes "1.23", and 0.5 formats as ".50", which still
                                        // parses.
                                        String finalADamageString = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(damage);
                                        double finalDamaged = Double.parseDouble(finalADamageString);
                                        player.damage(finalDamaged);
                                    }
                                }
                                if ((Config.MESSAGE)){
                                    assert Config.INWATER != null;
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.INWATER));
                                }
                                if (Config.TITLEMESSAGE) {
                                    assert Config.INWATERTITLE != null;
                                    assert Config.INWATERSUB != null;
                                    // Fade-in, stay and fade-out times in ticks.
                                    player.sendTitle(ChatColor.translateAlternateColorCodes('&',Config.INWATERTITLE),ChatColor.translateAlternateColorCodes('&',Config.INWATERSUB), 10, 70, 20);
                                }
                            }
                        }
                    }
                }
    }

    /**
     * Returns false as soon as any non-empty slot holds an item with a lore line matching the lore
     * whitelist, which exempts the player; no lore or no match leaves it true.
     */
    static boolean canHurt(Player p){
            for (ItemStack itemStack : p.getInventory()) {
                if (itemStack != null) {
                    assert itemStack.getItemMeta() != null;
                    if (itemStack.getItemMeta().hasLore() && (itemStack.getItemMeta().getLore() != null && !itemStack.getItemMeta().getLore().isEmpty())){
                        for (String s : itemStack.getItemMeta().getLore()) {
                            for (String whiteString : Main.getWhiteListManager().getWhiteLoreList()) {
                                // Colour codes are stripped from the lore line only, and case is
                                // ignored.
                                if (ChatColor.stripColor(s).equalsIgnoreCase(whiteString)) {
                                    return false;
                                }
                            }
                        }
                    }
                }
            }
        return true;
    }
}
