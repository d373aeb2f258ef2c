// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

public abstract class JavaPlugin {
    /**
     * Callers set this; Bukkit's loader does.
     */
    public File dataFolder;
    private final Logger logger = Logger.getLogger(getClass().getSimpleName());

    public File getDataFolder() { return dataFolder; }
    public Logger getLogger() { return logger; }
    public void onEnable() {}
}
