/*
 * Marks the NeoForge entry class for mod id config_manager; construction does nothing.
 */
package io.github.ralsazo.mods.config_manager.neoforge;

import net.neoforged.fml.common.Mod;

@Mod(value = "config_manager")
public final class ConfigManagerNeoForge {
    public ConfigManagerNeoForge() {}
}
