/*
 * Seeds the game directory from its defaults folder: each regular file under that folder is copied
 * to the same relative path in the game directory unless a file already exists there. The copy
 * loop runs between two ModrinthAppCompat calls on the game directory, and an I/O failure ends the
 * run with an unchecked exception.
 */
package io.github.ralsazo.mods.config_manager.common_coremod;

import io.github.ralsazo.mods.config_manager.common_coremod.compat.ModrinthAppCompat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;

/**
 * Copies the modpack defaults into the game directory at game start.
 */
public final class ConfigManagerStartup {

    public static void run(@NotNull Path gameDir) {
        Path defaultsDir = gameDir.resolve(Constants.DIR_NAME);
        // Without the folder the method returns before either compat call, so nothing in the game
        // directory changes.
        if (!Files.isDirectory(defaultsDir)) {
            Constants.LOGGER.info("No {} folder in {}, nothing to sync.", Constants.DIR_NAME, gameDir);
            return;
        }

        try {
            ModrinthAppCompat.backupOptionsFileIfNeeded(gameDir);
            List<Path> defaultFiles;
            try (Stream<Path> paths = Files.walk(defaultsDir)) {
                defaultFiles = paths.filter(Files::isRegularFile).toList();
            }
            for (Path defaultFile : defaultFiles) {
                // For example, a file at config/mod.toml inside the defaults folder lands at
                // config/mod.toml in the game directory.
                Path relativePath = defaultsDir.relativize(defaultFile);
                Path target = gameDir.resolve(relativePath);
                // A file the player already has is never overwritten.
                if (Files.exists(target)) {
                    continue;
                }
                Files.createDirectories(target.getParent());
                Files.copy(defaultFile, target);
                Constants.LOGGER.info("Copied default file {}", relativePath);
            }
            ModrinthAppCompat.restoreOptionsFileIfNeeded(gameDir);
        } catch (IOException e) {
            // A failure partway through keeps the files already copied and skips the restore call.
            throw new RuntimeException("Could not copy the modpack defaults into the game directory", e);
        }
    }
}
