// Stand-in for Bukkit's FileConfiguration: top-level keys with defaults, in YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public abstract class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;

    private Object get(String path) {
        // Keys are matched whole; Bukkit splits a dotted path into nested sections.
        return values.containsKey(path) || defaults == null ? values.get(path) : defaults.get(path);
    }

    public int getInt(String path) {
        // A value that is not a number gives 0 here, while Bukkit gives the default's value.
        return get(path) instanceof Number number ? number.intValue() : 0;
    }

    public double getDouble(String path) {
        return get(path) instanceof Number number ? number.doubleValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public void save(File file) throws IOException {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        loadFromString(Files.readString(file.toPath()));
    }

    /** Replaces the values with the text's; invalid text leaves them as they were. */
    public void loadFromString(String text) throws InvalidConfigurationException {
        try {
            Map<?, ?> data = new Yaml().load(text);
            values.clear();
            if (data != null) {
                data.forEach((key, value) -> values.put(String.valueOf(key), value));
            }
        } catch (YAMLException | ClassCastException e) {
            throw new InvalidConfigurationException(e.getMessage());
        }
    }
}
