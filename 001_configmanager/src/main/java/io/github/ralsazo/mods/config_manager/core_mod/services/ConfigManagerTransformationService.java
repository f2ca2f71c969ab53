package io.github.ralsazo.mods.config_manager.core_mod.services;

import cpw.mods.modlauncher.api.IEnvironment;
import cpw.mods.modlauncher.api.ITransformationService;
import cpw.mods.modlauncher.api.ITransformer;

import io.github.ralsazo.mods.config_manager.common_coremod.ConfigManagerStartup;
import io.github.ralsazo.mods.config_manager.common_coremod.Constants;

import java.util.List;
import java.util.Set;

import net.neoforged.fml.loading.FMLLoader;

import org.jetbrains.annotations.NotNull;

/**
 * Transformation service that runs the config-file sync with the game directory on the NeoForge
 * platform.
 *
 * <p>It registers no transformers; it only uses {@link #initialize} as an early startup hook.
 */
public class ConfigManagerTransformationService implements ITransformationService {

    @Override
    public @NotNull String name() {
        // ModLauncher identifies transformation services by this name, so it must stay unique
        // among loaded services.
        return Constants.MOD_ID;
    }

    @Override
    public void onLoad(IEnvironment env, Set<String> otherServices) {
        // no-op
    }

    @Override
    public void initialize(IEnvironment env) {
        // Runs during service initialization, before game and mod classes load, so synced config
        // files are in place before mods read them.
        ConfigManagerStartup.run(FMLLoader.getGamePath());
    }

    @Override
    public @NotNull List<? extends ITransformer<?>> transformers() {
        // Empty, so no class is ever rewritten.
        return List.of();
    }
}
