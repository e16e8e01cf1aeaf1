/*
 * Holds every plugin setting in public static fields that the damage task, the command handler and
 * the listener read directly. load() copies each value from Main's current config, using a default
 * where one is given. The static block runs it once on first use, and the reload command runs it
 * again after the config is reloaded, so fields only change when load() runs.
 */
package com.zenterex.waterdamage;

import org.bukkit.potion.PotionEffectType;

/**
 * All fields are read when this class is first used, from the plugin's config at that
 * moment, and again by load() on each reload. Main.getInstance() must already hold
 * the loaded plugin by then.
 */
public class Config {

    /**
     * Keys read with no default come back as 0 when missing, so an absent Rain-Damage,
     * Rain-MobDamage or Damage adds no flat damage.
     */
    public static double RAINDAMAGE, RAINMOBDAMAGE, RAINDAMAGE2, DAMAGE, DAMAGE2;
    public static boolean RAINDAMAGEFO, RainWarn, Rain, DAMAGEFO, WATERDAMAGE, DAMAGES, Effects, MESSAGE, TITLEMESSAGE, DEATHMESSAGE, WATERSPAWN;
    public static int PoisonDuration, PoisonPower;
    public static String INWATER, INWATERTITLE, INWATERSUB, DEATH, Color;
    /**
     * getByName returns null for an unknown effect name. DamageChecker then gives no effect.
     */
    public static PotionEffectType PotionEffect;

    static {
        // Runs when the class is first touched, so the first read of any field here triggers a
        // config read.
        load();
    }

    public static void load() {
        RAINDAMAGE = Main.getInstance().getConfig().getDouble("Rain-Setting.Rain-Damage");
        RAINMOBDAMAGE = Main.getInstance().getConfig().getDouble("Rain-Setting.Rain-MobDamage");
        RAINDAMAGEFO = Main.getInstance().getConfig().getBoolean("Rain-Setting.PERCENTAGE-DAMAGE",true);
        // A fraction of current health, not a percent: 0.2 at 20 health gives 4.
        RAINDAMAGE2 =Main.getInstance().getConfig().getDouble("Rain-Setting.Percentage", 0.2);
        RainWarn =Main.getInstance().getConfig().getBoolean("Rain-Setting.RainWarn",false);
        Rain = Main.getInstance().getConfig().getBoolean("Rain-Setting.Rain-on",false);

        DAMAGE = Main.getInstance().getConfig().getDouble("Water-Setting.Damage");
        DAMAGEFO = Main.getInstance().getConfig().getBoolean("Water-Setting.PERCENTAGE-DAMAGE",true);
        DAMAGE2 =Main.getInstance().getConfig().getDouble("Water-Setting.Percentage", 0.2);
        // Used as Bukkit's PotionEffect duration in ticks and amplifier, so the defaults give
        // level II for one second.
        PoisonDuration =Main.getInstance().getConfig().getInt("Water-Setting.PoisonDuration", 20);
        PoisonPower = Main.getInstance().getConfig().getInt("Water-Setting.PoisonPower", 1);

        WATERDAMAGE = Main.getInstance().getConfig().getBoolean("Water-Setting.WaterDamage-on", true);
        DAMAGES = Main.getInstance().getConfig().getBoolean("Water-Setting.onDamages", true);
        Effects =Main.getInstance().getConfig().getBoolean("Water-Setting.onEffect", true);
        MESSAGE =  Main.getInstance().getConfig().getBoolean("Water-Setting.Message", false);
        TITLEMESSAGE = Main.getInstance().getConfig().getBoolean("Water-Setting.TitleMessage",false);
        INWATER =Main.getInstance().getConfig().getString("Water-Setting.In-WaterMessage","&c您当前正被水伤中，请及时离开！" );
        PotionEffect = PotionEffectType.getByName(Main.getInstance().getConfig().getString("Water-Setting.PotionEffect", "POISON"));
        INWATERTITLE = Main.getInstance().getConfig().getString("Water-Setting.In-WaterMessageTitle","&c危险");
        INWATERSUB = Main.getInstance().getConfig().getString("Water-Setting.In-WaterMessageSub","&4您当前正被水伤" );
        DEATHMESSAGE = Main.getInstance().getConfig().getBoolean("Water-Setting.Death-Message",false);
        WATERSPAWN = Main.getInstance().getConfig().getBoolean("Water-Setting.Water-Respawn",true);
        DEATH = Main.getInstance().getConfig().getString("Water-Setting.In-DeathMessage", "&c死在了水中!");
        // Colour prefix placed before the player's name in the water death broadcast.
        Color = Main.getInstance().getConfig().getString("Water-Setting.Color", "&a");
    }
}
