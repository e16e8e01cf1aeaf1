/*
 * Plugin entry point that, on enable, records the server version, reads rain settings from the
 * configuration and reports status to the console. It then starts two repeating sync tasks: one
 * fires a shared TickEvent every Time ticks for registered listeners, the other runs a
 * DamageChecker every Times ticks. The instance and whitelist manager are reachable through static
 * getters. The instance must be set before the whitelist manager is built, because that manager
 * reads the configuration through getInstance.
 */
package com.zenterex.waterdamage;

import com.zenterex.waterdamage.Events.TickEvent;

import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Main extends JavaPlugin {
    ConsoleCommandSender console = Bukkit.getConsoleSender();
    /**
     * Captured once when the plugin object is constructed; loadARConfig reads and writes this same
     * object, and saveConfig persists it.
     */
    FileConfiguration config = this.getConfig();
    private static Main instance;
    private static WhiteListManager whiteListManager;
    /**
     * Period in ticks of the DamageChecker task, read from Rain-Setting.Times, with 20 when the
     * key is absent.
     */
    public static long Times;
    public static String PREFIX = ChatColor.translateAlternateColorCodes('&', "&8&l[&r &bWaterDamage&r &8&l]&r ");
    public String version2 = "2.3";
    public static String version;
    /**
     * Period in ticks between TickEvent calls; loadARConfig raises anything below 1 to 1 before
     * the scheduler uses it.
     */
    public int Time;
    public boolean AlwaysRain;
    public double AcidRainChance;
    public String RainWarnMessage;
    public boolean DamageMob;
    public boolean isAcidRaining = false;
    public boolean forcedefault = false;
    public boolean forceacid = false;

    @Override
    public void onEnable() {
        // Server version segment taken from the server implementation's package name, or the
        // Bukkit version where that package has no version segment
        String[] pack = getServer().getClass().getPackage().getName().split("\\.");
        // For example, a package a.b.c.v1_16_R3 splits into four parts and yields v1_16_R3, while
        // a three-part package falls back to the Bukkit version string.
        version = pack.length > 3 ? pack[3] : Bukkit.getBukkitVersion();
        // Set before WhiteListManager is constructed, since its constructor calls getInstance.
        instance = this;
        Times = getConfig().getLong("Rain-Setting.Times", 20L);
        whiteListManager = new WhiteListManager();
        // The replaceAll call binds to the literal only, so just the literal's & codes become §
        // codes; PREFIX was already translated when the class loaded.
        console.sendMessage(PREFIX + "&9检查 &f| &8正在检查插件完整性...".replaceAll("&", String.valueOf('§')));
        if (Config.Rain) {
            console.sendMessage(PREFIX + "&9本体 §f| 酸雨功能 §a已开启".replaceAll("&", String.valueOf('§')));
        } else {
            console.sendMessage(PREFIX + "&9本体 §f| 酸雨功能 §c未开启".replaceAll("&", String.valueOf('§')));
        }
        if (Config.WATERDAMAGE) {
            console.sendMessage(PREFIX + "&9本体 §f| 水伤功能 §a已开启".replaceAll("&", String.valueOf('§')));
        } else {
            console.sendMessage(PREFIX + "&9本体 §f| 水伤功能 §c未开启".replaceAll("&", String.valueOf('§')));
        }
        console.sendMessage(PREFIX + "&9本体 §f| 检查到当前插件版本 ".replaceAll("&", String.valueOf('§')) + version2);
        console.sendMessage(PREFIX + "&9本体 §f| 检查到当前服务器版本 ".replaceAll("&", String.valueOf('§')) + version);
        console.sendMessage(PREFIX + "&9本体 §f| 检查完毕 插件已正常开启".replaceAll("&", String.valueOf('§')));
        this.saveDefaultConfig();
        this.getConfig().options().copyDefaults(true);
        // getCommand returns null when the plugin description declares no such command, so
        // enabling stops here with a NullPointerException.
        Objects.requireNonNull(getCommand("waterdamage")).setExecutor(new GlobalCommand());
        // Must run before scheduling, because the TickEvent period below is Time.
        loadARConfig();

        TickEvent event = new TickEvent();
        Bukkit.getPluginManager().registerEvents(new Lister(), this);
        BukkitScheduler scheduler = this.getServer().getScheduler();
        // One TickEvent object is reused for every call, starting with no delay.
        scheduler.scheduleSyncRepeatingTask(this, () -> Bukkit.getServer().getPluginManager().callEvent(event), 0, Time);
        new DamageChecker().runTaskTimer(this, 0, Times);
    }

    public void loadARConfig() {
        try {
            Time = config.getInt("Rain-Setting.Time");
            AlwaysRain = config.getBoolean("Rain-Setting.AlwaysRain");
            AcidRainChance = config.getDouble("Rain-Setting.AcidRain-Chance");
            RainWarnMessage = config.getString("Rain-Setting.RainWarn-Message");
            DamageMob = config.getBoolean("Rain-Setting.Damage-Mob");
        } catch (Exception e) {
            shutDown();
        }

        // Zero or negative values become 1, both in memory and in the saved file; for example,
        // Time: 0 becomes 1.
        if (Time < 1) {
            console.sendMessage(PREFIX + "&9检查 §f| §e警告: §7配置“Time“ 的值不能小于 1 !".replaceAll("&", String.valueOf('§')));
            Time = 1;
            config.set("Rain-Setting.Time", 1);
            this.saveConfig();
            console.sendMessage(PREFIX + "&9本体 §f| §a违规修复 §7配置“Time“ 自动设置为预设值: 1".replaceAll("&", String.valueOf('§')));
        }

        // AcidRainChance is kept within 1 to 100 and the corrected value is saved; for example,
        // 0.5 becomes 1 and 150 becomes 100, while 37.5 is left as read.
        if (AcidRainChance < 1) {
            console.sendMessage(PREFIX + "&9检查 §f| §e警告: §7配置“AcidRain-Chance”不能小于 1，如果要禁用酸雨，请使用配置中的“Rain-Disable”！".replaceAll("&", String.valueOf('§')));
            AcidRainChance = 1;
            config.set("Rain-Setting.AcidRain-Chance", 1);
            this.saveConfig();
            console.sendMessage(PREFIX + "&9本体 §f| §a违规修复 §7配置“AcidRain-Chance“ 自动设置为预设值: 1".replaceAll("&", String.valueOf('§')));
        } else if (AcidRainChance > 100) {
            console.sendMessage(PREFIX + "&9检查 §f| §e警告: §7配置“AcidRain-Chance”不能大于 100，如果要偶尔禁用酸雨，请使用配置中的“AlwaysRain”！".replaceAll("&", String.valueOf('§')));
            AcidRainChance = 100;
            config.set("Rain-Setting.AcidRain-Chance", 100);
            this.saveConfig();
            console.sendMessage(PREFIX + "&9本体 §f| §a违规修复 §7配置“AcidRain-Chance“ 自动设置为预设值: 100".replaceAll("&", String.valueOf('§')));
        }
    }

    /**
     * Fallback values used when reading any setting throws. loadARConfig still runs its range
     * checks afterwards, and these values pass them (Time 20, chance 100), so nothing is written
     * back.
     */
    private void shutDown() {
        console.sendMessage(PREFIX + "&9检查 §f| §e警告: §7AcidRain 插件配置检测到出现问题，插件已通过以下方式关闭插件配置文件".replaceAll("&", String.valueOf('§')));
        console.sendMessage(PREFIX + "&9检查 §f| §e警告: §7插件配置检测到出现问题。通过以下方式禁用插件配置文件".replaceAll("&", String.valueOf('§')));
        Time = 20;
        AlwaysRain = false;
        AcidRainChance = 100;
        DamageMob = false;
        RainWarnMessage = "";
        console.sendMessage(PREFIX + "&9状态 §f| 当前插件酸雨已成功关闭".replaceAll("&", String.valueOf('§')));
    }

    @Override
    public void onDisable() {
        // After disable, getInstance returns null.
        instance = null;
        console.sendMessage(PREFIX + "&9本体 §f| 当前插件已正常关闭".replaceAll("&", String.valueOf('§')));
    }

    public static Main getInstance() {
        return instance;
    }

    public static WhiteListManager getWhiteListManager() {
        return whiteListManager;
    }
}
