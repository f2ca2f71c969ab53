package io.github.ralsazo.mods.config_manager.common_coremod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Shared constants used across all loader entry points.
 */
public final class Constants {
    /**
     * Mod/coremod identifier used in logs and service properties.
     */
    public static final String MOD_ID = "config_manager";
    /**
     * Shared logger instance.
     */
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    /**
     * Shared defaults directory name.
     */
    public static final String DIR_NAME = "modpack_defaults";

}
