// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

    void onDisable();

    Logger getLogger();

    FileConfiguration getConfig();

    void reloadConfig();

    PluginDescriptionFile getDescription();
}
