/*
 * The steps run in a fixed order, and they share state only through FMLLoader's static game path.
 * That path is set before any service or the mod is created.
 */
package io.github.ralsazo.mods.config_manager.example;

import cpw.mods.modlauncher.api.IEnvironment;
import cpw.mods.modlauncher.api.ITransformationService;

import io.github.ralsazo.mods.config_manager.neoforge.ConfigManagerNeoForge;
import io.github.ralsazo.mods.config_manager.neoforge.NeoPlatformHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLLoader;

/**
 * Does the loader's part, which ModLauncher and NeoForge do in the game: starts the transformation
 * services, constructs the mod named in neoforge.mods.toml and asks the platform helper for the game
 * directory. Argument: the game directory.
 */
public final class LoaderExample {

    public static void main(String[] args) throws IOException {
        // args[0] is required; a relative path is made absolute before FMLLoader stores it.
        FMLLoader.setGamePath(Path.of(args[0]).toAbsolutePath());

        IEnvironment environment = new IEnvironment() {};
        // Providers are instantiated once into a list, so onLoad, initialize and transformers all
        // reach the same instances.
        List<ITransformationService> services = ServiceLoader.load(ITransformationService.class).stream()
                .map(ServiceLoader.Provider::get)
                .toList();
        for (ITransformationService service : services) {
            // Each service is told only the names of the others; with services A and B, A gets {B}
            // and B gets {A}.
            service.onLoad(environment, services.stream().map(ITransformationService::name)
                    .filter(name -> !name.equals(service.name())).collect(Collectors.toSet()));
        }
        // Every onLoad finishes before any initialize starts.
        for (ITransformationService service : services) {
            service.initialize(environment);
        }
        for (ITransformationService service : services) {
            System.out.println("Service " + service.name() + ": " + service.transformers().size() + " transformers");
        }

        String modId;
        try (InputStream toml = LoaderExample.class.getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            // This takes the first line starting with modId and the text between its first pair of
            // quotes: modId = "x" splits into [modId = , x], giving x. With no such line, modId is
            // null, the equals check fails and the mod is not constructed.
            modId = new String(toml.readAllBytes(), StandardCharsets.UTF_8).lines()
                    .filter(line -> line.startsWith("modId")).map(line -> line.split("\"")[1])
                    .findFirst().orElse(null);
        }
        if (ConfigManagerNeoForge.class.getAnnotation(Mod.class).value().equals(modId)) {
            new ConfigManagerNeoForge();
            System.out.println("Constructed mod " + modId);
        }

        System.out.println("Game directory: " + new NeoPlatformHelper().getGameDir());
    }
}
