// Stand-in for NeoForge's FML loader: holds the game directory that the launcher hands in.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public final class FMLLoader {
    private static Path gamePath;

    /** The launcher's part: the start and the tests set the game directory here. */
    public static void setGamePath(Path path) {
        gamePath = path;
    }

    public static Path getGamePath() {
        return gamePath;
    }
}
