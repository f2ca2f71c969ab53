/*
 * Checks that the mods.toml resource declares the same mod id as the Mod annotation on
 * ConfigManagerNeoForge.
 */
package io.github.ralsazo.mods.config_manager.neoforge;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import net.neoforged.fml.common.Mod;

import org.junit.jupiter.api.Test;

class ConfigManagerNeoForgeTest {

    @Test
    void modsTomlNamesTheModOfTheModClass() throws IOException {
        String modId = ConfigManagerNeoForge.class.getAnnotation(Mod.class).value();
        try (InputStream toml = getClass().getResourceAsStream("/META-INF/neoforge.mods.toml")) {
            String text = new String(toml.readAllBytes(), StandardCharsets.UTF_8);
            // The line must match exactly, spacing and quotes included; on failure the whole file
            // text is the assertion message.
            assertTrue(text.lines().anyMatch(line -> line.equals("modId = \"" + modId + "\"")), text);
        }
    }
}
