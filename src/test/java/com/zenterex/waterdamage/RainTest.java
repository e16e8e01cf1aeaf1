/*
 * Runs the plugin with a config that is edited before the start, turning rain, always-rain, chat,
 * title and death messages on and percentage damage off, and adding Waterproof to the lore list.
 * All tests share one server, so each uses its own players and positions, ends any storm it starts
 * and undoes its reload edits.
 */
package com.zenterex.waterdamage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Rain on and always acid, flat rain damage beside percentage water damage, messages and death messages on. */
class RainTest extends ServerTest {
    @BeforeAll
    static void enable() throws Exception {
        // Each pair swaps a text of the bundled config for the text after it; the last pair
        // appends Waterproof to the list that holds 防水.
        start("Rain-on: false", "Rain-on: true", "AlwaysRain: false", "AlwaysRain: true",
                "PERCENTAGE-DAMAGE: true", "PERCENTAGE-DAMAGE: false", "  Message: false", "  Message: true",
                "TitleMessage: false", "TitleMessage: true", "Death-Message: false", "Death-Message: true",
                "    - '防水'", "    - '防水'\n    - Waterproof");
    }

    @Test
    void enableReportsTheBukkitVersionWhereTheServerPackageHasNoVersion() {
        // Edited starts build the server as an anonymous subclass in this package, whose name has
        // no version segment, so the Bukkit version string is reported instead.
        assertTrue(startup.contains("检查到当前服务器版本 1.20.4-R0.1-SNAPSHOT"));
    }

    @Test
    void reloadAppliesChangedSettings() throws Exception {
        String said = reload("PERCENTAGE-DAMAGE: false", "PERCENTAGE-DAMAGE: true", "WaterDamage-on: true", "WaterDamage-on: false");
        String out = run("block world 90 64 90 WATER", "player Ida world 90 64 90", "storm world on", "tick 20", "storm world off");
        // The settings are restored before the assertions run, so a failing assertion cannot leave
        // them in place for later tests.
        reload("PERCENTAGE-DAMAGE: true", "PERCENTAGE-DAMAGE: false", "WaterDamage-on: false", "WaterDamage-on: true");
        assertTrue(said.contains("[Op] [ WaterDamage ] 水伤功能 未开启"));
        assertTrue(out.contains("[Ida] damage 4.0,"));
        assertFalse(out.contains("[Ida] effect"));
    }

    @Test
    void waterSparesLavaPermissionWhiteLoreAndUnlistedWorlds() {
        // Four players stand where they should be spared: in lava, with the damage permission,
        // holding lore that differs from Waterproof only by colour and case, or in world_nether,
        // which the water world list leaves out. Only Wet stands in plain water in world.
        String out = run("block world 20 64 20 LAVA", "player Lava world 20 64 20",
                "block world 21 64 21 WATER", "player Perm world 21 64 21", "perm Perm waterdamage.damage",
                "block world 22 64 22 WATER", "player Lore world 22 64 22", "lore Lore &bWATERPROOF",
                "block world_nether 23 64 23 WATER", "player Away world_nether 23 64 23",
                "block world 24 64 24 WATER", "player Wet world 24 64 24", "tick 20");
        assertTrue(out.contains("[Wet] damage 5.0,"));
        assertTrue(out.contains("[Wet] 您当前正被水伤中，请及时离开！"));
        assertTrue(out.contains("[Wet] title 危险 / 您当前正被水伤"));
        for (String spared : List.of("Lava", "Perm", "Lore", "Away")) {
            // No output line at all may name a spared player, not even a message; the second
            // argument names the failing player.
            assertFalse(out.contains("[" + spared + "]"), spared);
        }
    }

    @Test
    void deathInWaterIsBroadcastAndRespawns() {
        // Flat 5.0 damage every 20 ticks kills Dora in the fourth round, and respawning puts her
        // at 0 64 0 of world, where this class sets no block, so she ends at full health.
        String out = run("block world 30 64 30 WATER", "player Dora world 30 64 30", "tick 200");
        assertTrue(out.contains("\nDora死在了水中!\n"));
        assertFalse(out.contains("Dora died"));
        assertEquals(20, server.players.get("Dora").getHealth());
    }

    @Test
    void acidRainHitsExposedPlayersOnTicks() {
        assertTrue(run("player Eve world 40 64 40", "storm world on", "tick 20", "storm world off").contains("[Eve] damage 2.0,"));
    }

    @Test
    void acidRainSparesShelteredPermittedUnlistedWorldsAndForcedVanilla() throws Exception {
        // Roof has stone at y 70 above it, Immune holds the rain damage permission, and Open holds
        // only the permission to force vanilla rain, which does not protect it.
        run("player Roof world 50 64 50", "block world 50 70 50 STONE", "player Immune world 51 64 51",
                "perm Immune waterdamage.raindamage", "player Open world 52 64 52", "perm Open waterdamage.rain");
        String out = run("storm world on", "tick 20");
        assertTrue(out.contains("[Open] damage"));
        assertFalse(out.contains("[Roof] damage") || out.contains("[Immune] damage"));
        // Forcing vanilla rain stops the acid damage for the rest of this storm.
        assertFalse(run("Open /wd rain", "tick 20").contains("[Open] damage"));
        run("storm world off");
        // Moving the rain world list to world_nether leaves world without acid rain.
        reload("WhiteWorlds:\n    - world", "WhiteWorlds:\n    - world_nether");
        assertFalse(run("storm world on", "tick 20", "storm world off").contains("[Open] damage"));
        reload("WhiteWorlds:\n    - world_nether", "WhiteWorlds:\n    - world");
    }

    @Test
    void stormStartAndEndKeepAndClearForcedModes() throws Exception {
        Main in = Main.getInstance();
        run("player Finn world 60 64 60", "perm Finn waterdamage.acidrain", "perm Finn waterdamage.rain");
        assertTrue(run("Finn /wd acidrain", "storm world on").contains("[Finn] [ WaterDamage ] 已进行使用插件雨水"));
        assertTrue(in.forceacid);
        // Ending the storm clears both the forced acid mode and the acid flag.
        run("storm world off");
        assertFalse(in.forceacid || in.isAcidRaining);
        run("Finn /wd rain");
        assertTrue(in.forcedefault);
        assertFalse(in.isAcidRaining);
        // Ending the storm that /wd rain started also clears the forced vanilla mode.
        run("storm world off");
        assertFalse(in.forcedefault);
        // With AlwaysRain off, a chance of 100 still makes the next storm acid.
        reload("AlwaysRain: true", "AlwaysRain: false", "AcidRain-Chance: 70", "AcidRain-Chance: 100");
        run("storm world on");
        assertTrue(in.isAcidRaining);
        run("storm world off");
        reload("AlwaysRain: false", "AlwaysRain: true", "AcidRain-Chance: 100", "AcidRain-Chance: 70");
    }

    @Test
    void mobModeHitsExposedMobs() throws Exception {
        reload("Damage-Mob: false", "Damage-Mob: true");
        String out = run("mob world 70 64 70", "storm world on", "tick 20", "storm world off");
        reload("Damage-Mob: true", "Damage-Mob: false");
        // Mobs get numbered names, hence the pattern.
        assertTrue(Pattern.compile("\\[mob\\d+\\] damage 2.0,").matcher(out).find());
    }
}
