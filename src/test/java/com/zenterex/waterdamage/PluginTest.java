/*
 * Drives the plugin on a server that is started once for the whole class with no config file
 * present, so the plugin writes the bundled config.yml itself and every test runs on its defaults.
 * Players, blocks, weather and config edits stay on the shared server from one test to the next,
 * so each test uses its own player names and block positions. Tests that start a storm end it
 * again, while the reload tests leave their edited config in place.
 */
package com.zenterex.waterdamage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The plugin with the bundled config.yml. */
class PluginTest extends ServerTest {
    /**
     * Read once, right after start and before any reload test rewrites the file, so the comparison
     * sees exactly what the plugin first wrote.
     */
    static String written;

    @BeforeAll
    static void enable() throws Exception {
        // With no edits, no config file exists beforehand and the server is not the anonymous
        // subclass, so its package supplies the v1_20_R3 version checked below.
        start();
        written = Files.readString(config);
    }

    @Test
    void enableReportsVersionsWritesConfigAndRegistersCommand() throws Exception {
        assertTrue(startup.contains("检查到当前插件版本 2.3"));
        assertTrue(startup.contains("检查到当前服务器版本 v1_20_R3"));
        assertEquals(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), written);
        assertTrue(run("/wdr").contains("该命令仅限于玩家执行!"));
    }

    @Test
    void playerInWaterGetsEffectAndPercentageDamageToTwoDecimals() {
        // The water block and the player's floored position share 0 64 0; at full health 20 × 0.2
        // + 1 gives the first 5.0, and the 80 ticks after it deal 4.0, 3.2 and 2.56 before the
        // fourth, rounded to 2.05.
        String first = run("block world 0 64 0 WATER", "player Wet world 0.5 64 0.5", "tick 20");
        assertTrue(first.contains("[Wet] effect POISON 20 ticks, amplifier 1"));
        // Damage is printed through Double.toString, so it reads 5.0 with a dot despite the German
        // default locale.
        assertTrue(first.contains("[Wet] damage 5.0,"));
        // Health 5.24 × 0.2 + 1 = 2.048
        assertTrue(run("tick 80").contains("[Wet] damage 2.05,"));
    }

    @Test
    void helpWithAndWithoutTheWord() {
        run("player Hal world 200 64 200", "perm Hal waterdamage.help");
        for (String typed : new String[] {"Hal /wd", "Hal /waterdamage help"}) {
            String help = run(typed);
            assertTrue(help.contains("[Hal] /waterdamage acidrain - 使用插件的酸雨"));
            assertTrue(help.contains("[Hal] - 点击这里支持 WaterDamage 使用方法 (https://plugins.example/waterdamage)"));
        }
    }

    @Test
    void rainStartsVanillaStormInPlayersWorld() {
        String said = run("player Ray world 210 64 210", "perm Ray waterdamage.rain", "Ray /wd rain");
        assertTrue(said.contains("[Ray] [ WaterDamage ] 已进行使用原版的雨水！"));
        assertTrue(server.worlds.get("world").hasStorm());
        assertTrue(Main.getInstance().forcedefault);
        // Ends the storm so that later tests of this class start in clear weather.
        run("storm world off");
    }

    @Test
    void acidRainIsRefusedWhileRainIsOff() {
        // The bundled config has Rain-on set to false, so acid rain cannot be forced here.
        String said = run("player Ace world 220 64 220", "perm Ace waterdamage.acidrain", "Ace /wd acidrain");
        assertTrue(said.contains("酸雨在配置中被禁用"));
        assertFalse(Main.getInstance().forceacid);
    }

    @Test
    void consoleAndPlayersWithoutPermissionAreRefused() {
        assertTrue(run("/waterdamage help").contains("该命令仅限于玩家执行!"));
        String said = run("player Nob world 230 64 230", "Nob /wd reload");
        assertTrue(said.contains("[Nob] [ WaterDamage ] 您没有权限去执行使用该命令!"));
        assertTrue(said.contains("[Nob] note PIANO A#0"));
        assertFalse(said.contains("已重载"));
    }

    @Test
    void reloadPicksUpAChangedWhiteWorldList() throws Exception {
        // Adds world_nether under world in the list that precedes WhiteLoreList; the search text
        // must match the bundled file's indentation exactly.
        String said = reload("    - world\n  WhiteLoreList", "    - world\n    - world_nether\n  WhiteLoreList");
        assertTrue(said.contains("[Op] [ WaterDamage ] 当前配置文件已重载"));
        assertTrue(run("block world_nether 5 64 5 WATER", "player Nell world_nether 5 64 5", "tick 20").contains("[Nell] damage"));
    }

    @Test
    void reloadKeepsTimeAtLeastOneAndChanceWithinOneToHundred() throws Exception {
        Main in = Main.getInstance();
        // Time 0 is raised to its minimum 1, and a chance of 150 is lowered to its maximum 100.
        String said = reload("Time: 20", "Time: 0", "AcidRain-Chance: 70", "AcidRain-Chance: 150");
        assertTrue(said.contains("配置“Time“ 自动设置为预设值: 1"));
        assertTrue(said.contains("配置“AcidRain-Chance“ 自动设置为预设值: 100"));
        assertEquals(1, in.Time);
        assertEquals(1, in.getConfig().getInt("Rain-Setting.Time"));
        assertEquals(100, in.AcidRainChance);
        assertEquals(100, in.getConfig().getInt("Rain-Setting.AcidRain-Chance"));
        // This edit expects the file to hold the 100 that the previous reload saved; a chance of
        // 0.5 ends at the lower bound 1.
        assertTrue(reload("AcidRain-Chance: 100", "AcidRain-Chance: 0.5").contains("配置“AcidRain-Chance“ 自动设置为预设值: 1"));
        assertEquals(1, in.AcidRainChance);
        assertEquals(1, in.getConfig().getInt("Rain-Setting.AcidRain-Chance"));
    }
}
