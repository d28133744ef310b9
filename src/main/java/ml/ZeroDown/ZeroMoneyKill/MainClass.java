/*
 * Plugin entry point that wires the other classes together and holds the static state they read:
 * the plugin instance, the Vault Economy provider, the loaded language strings and the
 * bonusEnabled flag. onEnable first finds the economy, then loads config.yml and a language file,
 * and only then registers the command executor and the death and join listeners. format and
 * message turn language keys into colored chat text for every reply.
 */
package ml.ZeroDown.ZeroMoneyKill;

import java.io.File;

import ml.ZeroDown.ZeroMoneyKill.Events.PlayerDeath;
import ml.ZeroDown.ZeroMoneyKill.Events.PlayerJoin;

import net.md_5.bungee.api.ChatColor;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class MainClass extends JavaPlugin {

    /**
     * Static so that CommandClass and the listeners can reach the plugin through getPlugin; it is
     * null before onEnable and after onDisable.
     */
    private static Plugin plugin;
    public static File langfile;
    public static Economy econ = null;
    public static boolean bonusEnabled = false;
    public static FileConfiguration langconfig;

    @Override
    public void onEnable(){
        // Assigned first because the economy failure path below logs and disables through this
        // static reference.
        plugin = this;
        // Without an Economy provider, the plugin disables itself and returns before registering
        // the command or listeners, so econ is not used while null.
        if (!setupEconomy()) {
            plugin.getLogger().severe("Could not find Vault! Please install it!");
            Bukkit.getPluginManager().disablePlugin(plugin);
            return;
        }
        FileConfiguration config = getConfig();
        saveDefaultConfig();
        // When Bonus Percent exceeds 100, the whole else branch is skipped: bonusEnabled stays
        // false, and no language file, command executor or listener is set up.
        if(config.getInt("Bonus Percent") > 100){
            plugin.getLogger().warning("Bonus Percent is over 100, disabling!");
            plugin.getLogger().info("Bonus: Disabled");
        }else {
            plugin.getLogger().info("Bonus: Enabled");
            bonusEnabled = true;
            // The bundled lang-en.yml is written out on every enable, replacing any edited copy,
            // so the English fallback below always exists.
            this.saveResource("lang-en.yml", true);
            // The Language value selects the file by suffix; for example, Language "de" looks for
            // plugins/ZeroMoneyKill/lang-de.yml.
            langfile = new File("plugins/ZeroMoneyKill/lang-" + config.getString("Language") + ".yml");
            if(langfile.exists()) {
                plugin.getLogger().info("Language: lang-" + config.getString("Language"));
            }else{
                plugin.getLogger().warning("Language File (lang-" + config.getString("Language") + ") does not exist. Using Default " +
                        "English");
                langfile = new File("plugins/ZeroMoneyKill/lang-en.yml");
            }
            langconfig = YamlConfiguration.loadConfiguration(langfile);
            getCommand("zeromoneykill").setExecutor(new CommandClass());
            Bukkit.getPluginManager().registerEvents(new PlayerDeath(), plugin);
            Bukkit.getPluginManager().registerEvents(new PlayerJoin(), plugin);
            plugin.getLogger().info("Bonus Percent: " + config.getInt("Bonus Percent"));
            plugin.getLogger().info("Bonus Amount: " + config.getDouble("Bonus Amount"));
            plugin.getLogger().info("Kill Reward: " + config.getDouble("Kill Reward"));
            plugin.getLogger().info("Death Cost: " + config.getDouble("Death Cost"));
        }
    }

    @Override
    public void onDisable(){
        plugin = null;
    }

    public static Plugin getPlugin(){
        return plugin;
    }

    /**
     * Returns true only when the Vault plugin is loaded, an Economy service is registered, and
     * that registration supplies a non-null provider, which is kept in econ.
     */
    private boolean setupEconomy() {
        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /**
     * Joins the language "prefix" value, a space and the value for key s, then turns &-codes into
     * chat colors.
     */
    public static String format(String s){
        return ChatColor.translateAlternateColorCodes('&', langconfig.getString("prefix") + " " + langconfig.getString(s));
    }

    /**
     * Like format but without the prefix, for lines such as the help list where the prefix is
     * added separately or not wanted.
     */
    public static String message(String s) {
        return ChatColor.translateAlternateColorCodes('&', langconfig.getString(s));
    }
}
