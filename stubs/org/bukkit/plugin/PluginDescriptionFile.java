// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {

    private final Map<?, ?> yaml;

    /**
     * Keeps the map unchecked; Bukkit's rejects a description lacking a name or main class.
     */
    public PluginDescriptionFile(Map<?, ?> yaml) {
        this.yaml = yaml;
    }

    public String getName() {
        return (String) yaml.get("name");
    }

    public String getVersion() {
        return (String) yaml.get("version");
    }

    public String getMain() {
        return (String) yaml.get("main");
    }

    public Map<?, ?> getCommands() {
        return yaml.get("commands") instanceof Map<?, ?> commands ? commands : Map.of();
    }
}
