/*
 * Implements the shared platform interface for NeoForge, returning the game directory path
 * reported by NeoForge's FML loader.
 */
package io.github.ralsazo.mods.config_manager.neoforge;

import io.github.ralsazo.mods.config_manager.common.services.IPlatformHelper;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLLoader;

public class NeoPlatformHelper implements IPlatformHelper {
    @Override
    public Path getGameDir() {
        return FMLLoader.getGamePath();
    }
}
