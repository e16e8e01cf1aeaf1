package com.zenterex.waterdamage;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import java.util.regex.Pattern;

import org.bukkit.standin.v1_20_R3.StandInServer;
import org.junit.jupiter.api.AfterAll;

/**
 * Starts the stand-in server once for a test class (Config reads its keys once in a JVM), with the
 * plugin loaded through plugin.yml, and reads what it prints.
 */
abstract class ServerTest {
    static final ByteArrayOutputStream console = new ByteArrayOutputStream();
    static StandInServer server;
    static Path config;
    static String startup;

    /** Edits are pairs of a text in the bundled config.yml and what replaces it before the start. */
    static void start(String... edits) throws Exception {
        Path folder = Files.createTempDirectory("server");
        config = folder.resolve("plugins/WaterDamage/config.yml");
        if (edits.length > 0) {
            Files.createDirectories(config.getParent());
            Files.write(config, ServerTest.class.getResourceAsStream("/config.yml").readAllBytes());
            edit(edits);
        }
        System.setOut(new PrintStream(console, true, UTF_8));
        // Decimal commas, as on a server in a German locale.
        Locale.setDefault(Locale.GERMANY);
        // With edits, the server's class is an anonymous one in this package, which has no version segment.
        server = edits.length > 0 ? new StandInServer(folder.toFile()) {} : new StandInServer(folder.toFile());
        startup = console.toString(UTF_8);
        run("player Op world_the_end 0 64 0", "perm Op waterdamage.reload");
    }

    /** Runs console lines and returns what the server printed meanwhile. */
    static String run(String... lines) {
        console.reset();
        for (String line : lines) {
            server.line(line);
        }
        return console.toString(UTF_8);
    }

    static void edit(String... edits) throws Exception {
        String text = Files.readString(config);
        for (int i = 0; i < edits.length; i += 2) {
            text = text.replaceFirst(Pattern.quote(edits[i]), edits[i + 1]);
        }
        Files.writeString(config, text);
    }

    /** Edits the config file, then a player reloads it with /wd reload. */
    static String reload(String... edits) throws Exception {
        edit(edits);
        return run("Op /wd reload");
    }

    @AfterAll
    static void disable() {
        console.reset();
        server.stop();
        assertTrue(console.toString(UTF_8).contains("当前插件已正常关闭"));
    }
}
