/*
 * Static chat helpers that translate & color codes before sending, test whether a player is in the
 * overworld, send a no-permission notice with a note sound, and send a clickable line that opens
 * the plugin's web page.
 */
package com.zenterex.waterdamage.Utils;

import com.zenterex.waterdamage.Main;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Instrument;
import org.bukkit.Note;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Common {
    /**
     * Each message is sent as its own chat line, in order, through the single-message overload.
     */
    public static void tell(CommandSender player, String... messages) {
        for(String msg : messages) {
            tell(player,msg);
        }
    }

    public static void tell(CommandSender player, String message) {
        player.sendMessage(colorize(message));
    }

    public static String colorize(String message) {
        return ChatColor.translateAlternateColorCodes('&', message);
    }
    /**
     * True only for a NORMAL environment, so nether and end worlds give false.
     */
    public static Boolean getEnv(Player p){
        if (p.getWorld().getEnvironment() != World.Environment.NORMAL){
            return false;
        }
        return true;
    }

    public static void markError(Player p){
        Common.tell(p, Main.PREFIX + "&7您没有&c权限&7去执行使用该命令!");
        // Plays the A-sharp of octave 0 on the piano at the player's own location.
        p.playNote(p.getLocation(), Instrument.PIANO, Note.sharp(0, Note.Tone.A));
    }

    public static void inform(Player p){
        String dm = "§8点击这里支持 WaterDamage 使用方法";

        TextComponent m = new TextComponent("- ");
        m.setColor(ChatColor.GRAY);

        ComponentBuilder cb = new ComponentBuilder("点击查看 <").color(ChatColor.YELLOW);
        TextComponent url = new TextComponent(dm);
        url.setColor(ChatColor.GOLD);

        // The tooltip and the link sit on the gold child only, not on the gray dash.
        url.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, cb.create()));
        url.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://plugins.example/waterdamage"));
        m.addExtra(url);
        // Components need the spigot() sender, since plain sendMessage takes strings.
        p.spigot().sendMessage(m);
    }
}
