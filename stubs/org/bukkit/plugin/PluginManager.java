// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    /** Creates the main class that the description names and enables it. */
    public void enablePlugin(PluginDescriptionFile description) throws ReflectiveOperationException {
        // Bukkit's enablePlugin takes a plug-in that is already loaded; this one creates it.
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description);
        plugins.put(description.getName(), plugin);
        plugin.onEnable();
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public Collection<Plugin> getPlugins() {
        return plugins.values();
    }

    public void disablePlugin(Plugin plugin) {
        // Handlers stay registered after this, while Bukkit unregisters a disabled plug-in's
        // listeners.
        if (plugins.values().remove(plugin)) {
            plugin.onDisable();
        }
    }

    /**
     * The plugin argument is ignored and all handlers share one map.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.put(method, listener);
            }
        }
    }

    /** Hands the event to each registered method whose parameter type it fits. */
    public void callEvent(Object event) {
        for (Method method : handlers.keySet()) {
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handlers.get(method), event);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
