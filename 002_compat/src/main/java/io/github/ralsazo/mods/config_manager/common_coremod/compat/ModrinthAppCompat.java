/*
 * Detects an options.txt with one or two non-blank lines, one of them a fullscreen setting,
 * remembers that boolean, sets a flag and deletes the file. Later, restoreOptionsFileIfNeeded uses
 * the flag to put the remembered fullscreen line back into whatever options.txt exists then. The
 * two methods share state only through static fields, so the backup call must come before the
 * restore call.
 */
package io.github.ralsazo.mods.config_manager.common_coremod.compat;

import io.github.ralsazo.mods.config_manager.common_coremod.Constants;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ModrinthAppCompat {

    /**
     * Gates restoreOptionsFileIfNeeded, so restoring does nothing unless a fullscreen-only file
     * was found.
     */
    private static boolean isWorkaroundNeeded = false;
    private static boolean fullscreenEnabled;

    /*
     * If options.txt holds nothing but a fullscreen line imposed by the launcher, the preference is remembered
     * and the file is deleted, so that it can be written back later with that preference.
     */
    public static void backupOptionsFileIfNeeded(@NotNull Path gameDir) throws IOException {
        Path optionsFile = gameDir.resolve("options.txt");
        if (!Files.exists(optionsFile)) {
            return;
        }

        List<String> nonBlankLines = Files.readAllLines(optionsFile).stream()
                .map(String::trim)
                .filter(s -> !s.isEmpty())
                .toList();

        // Lines are trimmed and blanks dropped first, so only one or two meaningful lines qualify;
        // with two, checking first and last covers both positions.
        if (nonBlankLines.isEmpty() || nonBlankLines.size() > 2) {
            return;
        }

        if (nonBlankLines.getFirst().startsWith("fullscreen:")) {
            // For the lines "lang:en_us" and "fullscreen:true", the last one matches, split gives
            // "true" and the preference becomes true; any text other than a case-insensitive
            // "true" parses as false.
            fullscreenEnabled = Boolean.parseBoolean(nonBlankLines.getFirst().split(":")[1]);
        } else if (nonBlankLines.getLast().startsWith("fullscreen:")) {
            fullscreenEnabled = Boolean.parseBoolean(nonBlankLines.getLast().split(":")[1]);
        } else {
            return;
        }

        try {
            isWorkaroundNeeded = true;
            Files.delete(optionsFile);
            Constants.LOGGER.info("Detected fullscreen preference imposed by the launcher, "
                    + "using workaround to preserve it ({}).", fullscreenEnabled);
        } catch (IOException e) {
            throw new RuntimeException("Could not back up options.txt while checking for a Modrinth fullscreen preference", e);
        }
    }

    public static void restoreOptionsFileIfNeeded(@NotNull Path gameDir) {
        if (!isWorkaroundNeeded) {
            return;
        }

        try {
            Path optionsFile = gameDir.resolve("options.txt");
            // A missing file becomes an empty list, so the result is a file holding only the
            // fullscreen line.
            List<String> lines = Files.exists(optionsFile)
                    ? new ArrayList<>(Files.readAllLines(optionsFile).stream()
                    .map(String::trim)
                    .filter(s -> !s.isEmpty())
                    .toList())
                    : new ArrayList<>();
            // Any fullscreen value written in the meantime is dropped, and the remembered one is
            // appended at the end.
            lines.removeIf(line -> line.startsWith("fullscreen:"));
            lines.add("fullscreen:" + fullscreenEnabled);
            Files.write(optionsFile, lines);
            Constants.LOGGER.info("Restored options.txt with fullscreen preference: {}", fullscreenEnabled);
        } catch (IOException e) {
            throw new RuntimeException("Could not restore the Modrinth launcher options.txt backup", e);
        }
    }
}
