package io.github.ralsazo.mods.config_manager.common.services;

import java.nio.file.Path;

/**
 * What each loader's platform helper reports.
 */
public interface IPlatformHelper {
    Path getGameDir();
}
