/*
 * Checks the options.txt case by calling ConfigManagerStartup.run directly, with no transformation
 * services or FMLLoader involved.
 */
package io.github.ralsazo.mods.config_manager.common_coremod.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.github.ralsazo.mods.config_manager.common_coremod.ConfigManagerStartup;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModrinthAppCompatTest {

    @Test
    void launcherFullscreenIsKeptInTheDefaults(@TempDir Path gameDir) throws IOException {
        Files.createDirectories(gameDir.resolve("modpack_defaults"));
        Files.writeString(gameDir.resolve("options.txt"), "fullscreen:true\n");
        Files.writeString(gameDir.resolve("modpack_defaults/options.txt"), "gamma:0.5\nfullscreen:false\n");
        ConfigManagerStartup.run(gameDir);
        // The defaults' gamma line survives, while their fullscreen:false gives way to the
        // existing file's fullscreen:true.
        assertEquals(List.of("gamma:0.5", "fullscreen:true"), Files.readAllLines(gameDir.resolve("options.txt")));
    }
}
