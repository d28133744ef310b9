/*
 * Handles the /zeromoneykill admin command by branching on the first argument. It writes new Death
 * Cost, Kill Reward or Bonus values into the shared plugin config and saves it to
 * plugins/ZeroMoneyKill/config.yml, or it reloads both the language file and the config. Replies
 * are built with MainClass.format (with prefix) or MainClass.message (without). MainClass.onEnable
 * must therefore have loaded langconfig before any command runs.
 */
package ml.ZeroDown.ZeroMoneyKill;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;

public class CommandClass implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        FileConfiguration config = MainClass.getPlugin().getConfig();
        if(cmd.getName().equalsIgnoreCase("zeromoneykill")){
            if(sender.hasPermission("xeromoneykill.admin")){
                // With no arguments, the sender sees the plugin version and one help line per
                // subcommand, each taking its description from the language file.
                if(args.length == 0){
                    sender.sendMessage(MainClass.message("prefix") + ChatColor.YELLOW + "Version " + MainClass.getPlugin().getDescription().getVersion());
                    sender.sendMessage(ChatColor.BLUE + " --- " + ChatColor.GREEN + "Command Arguments" + ChatColor.BLUE + " ---");
                    sender.sendMessage(ChatColor.YELLOW + "/zeromoneykill setdeathcost <amount> - " + MainClass.message("help-setdeathcost"));
                    sender.sendMessage(ChatColor.YELLOW + "/zeromoneykill setkillreward <amount> - " + MainClass.message("help-setkillreward"));
                    sender.sendMessage(ChatColor.YELLOW + "/zeromoneykill setbonus <percent/amount> <amount> - " + MainClass.message("help-setbonus"));
                    sender.sendMessage(ChatColor.YELLOW + "/zeromoneykill reload - " + MainClass.message("help-reload"));
                }else if(args[0].equalsIgnoreCase("setdeathcost")){
                    if(args.length == 1){
                        sender.sendMessage(MainClass.format("usage").replace("%e", "/zeromoneykill setdeathcost <amount>"));
                    }else if(args.length == 2){
                        // Integer.valueOf throws NumberFormatException for a non-numeric amount
                        // such as "ten", and it is not caught here, so nothing is set or saved.
                        // The value is stored as an int, while PlayerDeath reads it back with
                        // getDouble.
                        config.set("Death Cost", Integer.valueOf(args[1]));
                        try {
                            // The in-memory config is changed before it is written to disk, so the
                            // new value already takes effect on the next death even if this save
                            // fails and only prints a stack trace.
                            config.save(new File("plugins/ZeroMoneyKill/config.yml"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // The reply echoes the raw argument text in place of %e, so
                        // "/zeromoneykill setdeathcost 50" substitutes "50".
                        sender.sendMessage(MainClass.format("set-deathcost").replace("%e", args[1]));
                    }else if(args.length > 2){
                        sender.sendMessage(MainClass.format("usage").replace("%e", "/zeromoneykill setdeathcost <amount>"));
                    }
                }else if(args[0].equalsIgnoreCase("setkillreward")){
                    if(args.length == 1){
                        sender.sendMessage(MainClass.format("usage").replace("%e", "/zeromoneykill setkillreward <amount>"));
                    }else if(args.length == 2){
                        config.set("Kill Reward", Integer.valueOf(args[1]));
                        try {
                            config.save(new File("plugins/ZeroMoneyKill/config.yml"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        sender.sendMessage(MainClass.format("set-killreward").replace("%e", args[1]));
                    }else if(args.length > 2){
                        sender.sendMessage(MainClass.format("usage").replace("%e", "/zeromoneykill setkillreward <amount>"));
                    }
                }else if(args[0].equalsIgnoreCase("setbonus")) {
                    // setbonus needs exactly two more arguments: a mode of "percent" or "amount",
                    // then a whole number.
                    if(args.length < 3){
                        sender.sendMessage(MainClass.format("usage").replace("%e", "/zeromoneykill setbonus <percent/amount> <amount>"));
                    }else if(args.length == 3) {
                        if(args[1].equalsIgnoreCase("percent")){
                            // Percentages above 100 are refused with a message and not stored,
                            // while exactly 100 is accepted.
                            if(Integer.valueOf(args[2]) > 100){
                                sender.sendMessage(MainClass.format("percent-over-100"));
                            }else{
                                config.set("Bonus Percent", Integer.valueOf(args[2]));
                                try {
                                    config.save(new File("plugins/ZeroMoneyKill/config.yml"));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                sender.sendMessage(MainClass.format("set-bonuspercent").replace("%e", args[2]));
                            }
                        }else if(args[1].equalsIgnoreCase("amount")){
                            config.set("Bonus Amount", Integer.valueOf(args[2]));
                            try {
                                config.save(new File("plugins/ZeroMoneyKill/config.yml"));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            sender.sendMessage(MainClass.format("set-bonusamount").replace("%e", args[2]));
                        }
                    }else if(args.length > 3){
                        sender.sendMessage(MainClass.format("usage").replace("%e", "/zeromoneykill setbonus <percent/amount> <amount>"));
                    }
                }else if(args[0].equalsIgnoreCase("reload")){
                    try {
                        // The language file is reloaded in place from the langfile chosen at
                        // enable time, so a changed Language setting does not switch files here.
                        // reloadConfig then rereads config.yml, but bonusEnabled is not
                        // recomputed.
                        MainClass.langconfig.load(MainClass.langfile);
                        MainClass.getPlugin().reloadConfig();
                        // This success message is already built from the freshly loaded language
                        // strings.
                        sender.sendMessage(MainClass.format("reloaded-configuration"));
                    } catch (IOException e) {
                        sender.sendMessage(MainClass.format("error-reloading-configuration"));
                        e.printStackTrace();
                    } catch (InvalidConfigurationException e) {
                        sender.sendMessage(MainClass.format("invalid-configuration"));
                        e.printStackTrace();
                    }
                }
            }
        }
        return true;
    }
}
