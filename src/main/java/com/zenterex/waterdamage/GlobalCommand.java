/*
 * Handles the plugin's player-only command. No argument, or an unknown one, shows help. reload
 * re-reads all configuration. rain and acidrain set the forcedefault and forceacid flags on Main,
 * which Lister reads to decide whether storms deal acid damage. Each branch checks its own
 * permission and calls Common.markError when it is missing.
 */
package com.zenterex.waterdamage;

import com.zenterex.waterdamage.Utils.Common;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GlobalCommand implements CommandExecutor {
   /**
    * Read once when the class loads, so Main.getInstance() must already be set before this
    * executor is created.
    */
   private static final Main in = Main.getInstance();

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        Player p;
        if (sender instanceof Player) {
            p = (Player) sender;
        } else {
            sender.sendMessage(Main.PREFIX + "该命令仅限于玩家执行!");
            // Returning false makes Bukkit also print the command's usage text. Every path here
            // returns true except this one.
            return false;
        }
        if (args.length == 0) {
            if (sender.hasPermission("waterdamage.help")) {
                this.sendHelpMessage((Player) sender);
            } else {
                Common.markError((Player) sender);
            }

        } else if (args[0].equals("reload")){
            if (sender.hasPermission("waterdamage.reload")) {
                // Bukkit's config is reloaded first so that the config field, loadARConfig and
                // Config.load() all see the new values.
                in.reloadConfig();
                in.config = in.getConfig();
                in.loadARConfig();
                Config.load();
                Main.getWhiteListManager().reloadWhiteList();
                Common.tell(p,Main.PREFIX + "&b当前配置文件已重载");
                if (Config.Rain){
                    Common.tell(p,Main.PREFIX + "酸雨功能 §a已开启");
                }else {
                    Common.tell(p,Main.PREFIX + "酸雨功能 §c未开启");
                }
                if (Config.WATERDAMAGE){
                    Common.tell(p,Main.PREFIX + "水伤功能 §a已开启");
                }else {
                    Common.tell(p,Main.PREFIX + "水伤功能 §c未开启");
                }
            } else {
                Common.markError(p);
            }
        }else if (args[0].equals("rain")){
            if (p.hasPermission("waterdamage.rain")) {
                // forcedefault is set before the storm starts, so Lister.weather returns early
                // instead of rolling this storm as acid, and Lister.onTick skips acid damage.
                in.forceacid = false;
                in.forcedefault = true;
                p.getWorld().setStorm(true);
                Common.tell(p,Main.PREFIX + "&a已进行使用原版的雨水！");
            } else {
                Common.markError(p);
            }
        }else if (args[0].equals("acidrain")){
            if (p.hasPermission("waterdamage.acidrain")) {
                if (!Config.Rain){
                    Common.tell(p,Main.PREFIX + "&c酸雨在配置中被禁用，酸雨无法使用!");
                }else {
                    // Only sets the flags and starts no storm; Lister.onTick also needs the world
                    // to be storming. A turn to clear weather resets both flags.
                    in.forcedefault = false;
                    in.forceacid = true;
                    Common.tell(p,Main.PREFIX + "&a已进行使用插件雨水");
                }
            } else {
                Common.markError(p);
            }
        }else {
            // Any other first argument, including help, shows the help text.
            if (p.hasPermission("waterdamage.help")) {
                this.sendHelpMessage(p);
            } else {
                Common.markError(p);
            }
        }
        return true;
    }

    private void sendHelpMessage(Player p) {
        Common.tell(p, "&f感谢安装使用 &9&lWaterDamage &f当前版本 &b2.0", "&8&m=========================================", "&9&lWaterDamage 2.0 &7- 水里有伤指令帮助", "", "&9/waterdamage help&7 - 获取帮助信息", "&9/waterdamage reload&7 - 重载配置文件", "&9/waterdamage rain&7 - 使用原版的雨","&9/waterdamage acidrain&7 - 使用插件的酸雨", "","&7插件指令简写 &b(/wdr) &7或 &b(/wd)", "&8&m=========================================");
        Common.inform(p);
    }
}
