package io.github.ralsazo.mods.config_manager.common_coremod.compat;

import io.github.ralsazo.mods.config_manager.common_coremod.Constants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Compatibility layer for the Modrinth launcher.
 * <p>
 * When the options file only holds a fullscreen preference imposed by the launcher, it is
 * moved to a backup before the modpack defaults are copied and can be restored afterwards.
 */
public final class ModrinthAppCompat {

    private static boolean isWorkaroundNeeded = false;

    public static void backupOptionsFileIfNeeded(@NotNull Path gameDir) throws IOException {
        Path optionsFile = gameDir.resolve("options.txt");
        if (!Files.exists(optionsFile)) {
            return;
        }

        // Trimming and dropping blank lines keeps whitespace out of the two-line limit.
        List<String> nonBlankLines = Files.readAllLines(optionsFile).stream()
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .toList();

        if (nonBlankLines.isEmpty() || nonBlankLines.size() > 2) {
            // Empty or more than two non-blank lines: not a launcher-written file, leave as-is
            return;
        }

        // One line matches when it starts with "fullscreen:". Two lines match when either one
        // does; the other line can be anything.
        if (!nonBlankLines.getFirst().startsWith("fullscreen:") && !nonBlankLines.getLast().startsWith("fullscreen:")) {
            // The launcher didn't force fullscreen
            return;
        }

        try {
            Path backupFile = gameDir.resolve("options.txt.bak");
            Files.copy(optionsFile, backupFile, StandardCopyOption.REPLACE_EXISTING);
            // Set only after the copy succeeds, so a restore never runs without a backup. If the
            // delete below then fails, the flag stays true.
            isWorkaroundNeeded = true;
            Files.delete(optionsFile);
            Constants.LOGGER.info(
                    "Detected fullscreen preference imposed by the launcher; backing up options.txt before copying modpack defaults");
        } catch (IOException e) {
            throw new RuntimeException("Could not back up options.txt while checking for a Modrinth fullscreen preference", e);
        }
    }

    public static void restoreOptionsFileIfNeeded(@NotNull Path gameDir) {
        // Runs only if a backup was made earlier in this process.
        if (!isWorkaroundNeeded) {
            return;
        }

        Path backupFile = gameDir.resolve("options.txt.bak");
        if (!Files.exists(backupFile)) {
            return;
        }

        try {
            Path optionsFile = gameDir.resolve("options.txt");
            if (Files.exists(optionsFile)) {
                // Keeps the modpack defaults; the launcher's fullscreen line replaces theirs.
                List<String> lines = new ArrayList<>(Files.readAllLines(optionsFile));
                lines.removeIf(line -> line.trim().startsWith("fullscreen:"));
                Files.readAllLines(backupFile).stream().map(String::trim)
                        .filter(line -> line.startsWith("fullscreen:")).forEach(lines::add);
                Files.write(optionsFile, lines);
            } else {
                Files.copy(backupFile, optionsFile);
            }
            Files.delete(backupFile);
        } catch (IOException e) {
            throw new RuntimeException("Could not restore the Modrinth launcher options.txt backup", e);
        }
    }
}
