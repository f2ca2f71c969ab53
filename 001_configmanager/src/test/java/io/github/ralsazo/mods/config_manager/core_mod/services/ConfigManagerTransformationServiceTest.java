/*
 * Runs the startup the way the launcher would: each test points FMLLoader at a temporary game
 * directory, starts every transformation service ServiceLoader finds, then reads the files left
 * behind. One case checks that defaults are copied and player files win; the other checks how an
 * existing options.txt is treated.
 */
package io.github.ralsazo.mods.config_manager.core_mod.services;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cpw.mods.modlauncher.api.IEnvironment;
import cpw.mods.modlauncher.api.ITransformationService;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.stream.Stream;

import net.neoforged.fml.loading.FMLLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigManagerTransformationServiceTest {

    @TempDir
    Path gameDir;

    /** Starts the services as ModLauncher finds them, with the given game directory. */
    private static void startGame(Path dir) {
        // FMLLoader keeps the directory in a static field, so each start replaces it before the
        // services run.
        FMLLoader.setGamePath(dir);
        for (ITransformationService service : ServiceLoader.load(ITransformationService.class)) {
            // Each service gets an empty environment and an empty set of other service names, and
            // onLoad runs before initialize.
            service.onLoad(new IEnvironment() {}, Set.of());
            service.initialize(new IEnvironment() {});
        }
    }

    private static void write(Path file, String content) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
    }

    @Test
    void syncCopiesDefaultsWithoutOverwritingPlayerFiles() throws IOException {
        startGame(gameDir);
        try (Stream<Path> files = Files.list(gameDir)) {
            // With no defaults folder yet, a start must leave the temporary directory empty.
            assertEquals(0, files.count());
        }

        write(gameDir.resolve("modpack_defaults/config/mod.toml"), "default config");
        write(gameDir.resolve("modpack_defaults/servers.dat"), "servers");
        write(gameDir.resolve("modpack_defaults/keybinds.txt"), "default keys");
        // This player file exists before the second start, so its default must not be copied over
        // it.
        write(gameDir.resolve("keybinds.txt"), "player keys");
        startGame(gameDir);
        assertEquals("default config", Files.readString(gameDir.resolve("config/mod.toml")));
        assertEquals("servers", Files.readString(gameDir.resolve("servers.dat")));
        assertEquals("player keys", Files.readString(gameDir.resolve("keybinds.txt")));
    }

    @Test
    void launcherFullscreenChoiceIsKept() throws IOException {
        // The compat flag stays set for the rest of the JVM, so the case without the workaround runs first.
        Path playerDir = gameDir.resolve("player");
        write(playerDir.resolve("options.txt"), "gamma:1.0\nlang:de\nfullscreen:true\n");
        write(playerDir.resolve("modpack_defaults/options.txt"), "gamma:0.5\nfullscreen:false\n");
        startGame(playerDir);
        // Here the existing options.txt comes out unchanged, character for character.
        assertEquals("gamma:1.0\nlang:de\nfullscreen:true\n", Files.readString(playerDir.resolve("options.txt")));

        Path launcherDir = gameDir.resolve("launcher");
        write(launcherDir.resolve("options.txt"), "fullscreen:true\n");
        write(launcherDir.resolve("modpack_defaults/options.txt"), "gamma:0.5\nfullscreen:false\nlang:en\n");
        startGame(launcherDir);
        // Here the result is the defaults' lines, with the fullscreen value taken from the
        // existing file and placed last.
        assertEquals(List.of("gamma:0.5", "lang:en", "fullscreen:true"), Files.readAllLines(launcherDir.resolve("options.txt")));
    }
}
