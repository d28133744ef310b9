// The host's part, in place of a Bukkit server: sets up the stand-in server in the current folder
// with the Vault stand-in, enables the plug-in from plugin.yml, then reads typed lines until end
// of input and disables it.
package org.bukkit;

import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.Vault;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.MemoryEconomy;

import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public class Example {

    public static void main(String[] args) throws Exception {
        Server server = start(true, true);
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            handle(server, in.nextLine());
        }
        server.getPluginManager().disablePlugin(server.getPluginManager().getPlugin("ZeroMoneyKill"));
    }

    /** A new server, with Vault and an economy when asked, that has enabled the plug-in. */
    public static Server start(boolean vault, boolean economy) throws Exception {
        Server server = new Server();
        if (vault) {
            server.getPluginManager().enablePlugin(new PluginDescriptionFile(Map.of("name", "Vault", "main", Vault.class.getName())));
        }
        if (economy) {
            server.getServicesManager().register(Economy.class, new MemoryEconomy());
        }
        server.getPluginManager().enablePlugin(new PluginDescriptionFile(new Yaml().load(Example.class.getResourceAsStream("/plugin.yml"))));
        return server;
    }

    /** "join <player>", "death <victim> [killer]", or else a command typed at the console. */
    public static void handle(Server server, String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join") && words.length == 2) {
            server.getPluginManager().callEvent(new PlayerJoinEvent(new Player(words[1])));
        } else if (words[0].equals("death") && (words.length == 2 || words.length == 3)) {
            Player victim = new Player(words[1]);
            victim.setKiller(words.length == 3 ? new Player(words[2]) : null);
            server.getPluginManager().callEvent(new PlayerDeathEvent(victim));
        } else if (!line.isBlank()) {
            server.dispatchCommand(server.getConsoleSender(), line);
        }
    }
}
