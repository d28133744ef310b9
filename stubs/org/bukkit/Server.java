// Stand-in for the Bukkit server, not a Minecraft server: plug-ins, services and typed commands.
package org.bukkit;

import java.util.Arrays;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println("[Console] " + ChatColor.stripColor(message));
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** Runs a command line such as "zeromoneykill setdeathcost 5"; what it throws is logged. */
    public void dispatchCommand(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        try {
            for (Plugin plugin : pluginManager.getPlugins()) {
                Command command = ((JavaPlugin) plugin).getCommand(words[0]);
                // A declared command with no executor lets the next plug-in try; Bukkit's server
                // also has built-in commands, which this one lacks.
                if (command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                    return;
                }
            }
            sender.sendMessage("Unknown command: " + words[0]);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
