// Stand-in for Bukkit's JavaPlugin, with its data folder at plugins/<name>.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private PluginDescriptionFile description;
    private File dataFolder;
    private FileConfiguration config;
    private final Map<Object, Command> commands = new HashMap<>();

    /** Called by the server before onEnable. */
    public void init(PluginDescriptionFile description) {
        this.description = description;
        dataFolder = new File("plugins", description.getName());
        description.getCommands().keySet().forEach(name -> commands.put(name, new Command((String) name)));
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public Logger getLogger() {
        // A plain logger by name; Bukkit's plug-in logger prefixes each record with the plug-in's
        // name.
        return Logger.getLogger(description.getName());
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    /** The command that plugin.yml declares under this name, else null. */
    public Command getCommand(String name) {
        // Matches the exact name only; Bukkit also lower-cases it and resolves aliases.
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads the data folder's config.yml again, over the bundled one. */
    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
        YamlConfiguration defaults = new YamlConfiguration();
        try (InputStream in = getResource("config.yml")) {
            defaults.loadFromString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | InvalidConfigurationException e) {
            e.printStackTrace();
        }
        config.setDefaults(defaults);
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    /** Copies a bundled file into the data folder; over one already there only when replace is true. */
    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        // An existing file is skipped silently; Bukkit logs a warning in that case.
        if (replace || !file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = getResource(name)) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private InputStream getResource(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }
}
