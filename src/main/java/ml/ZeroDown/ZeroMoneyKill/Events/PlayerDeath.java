/*
 * Charges a dying player Death Cost through the Vault economy and pays their killer Kill Reward.
 * Each player's current kill streak is kept in a per-player YAML file under
 * plugins/ZeroMoneyKill/playerdata, named by UUID. Dying resets the victim's "Kills" to 0, and
 * each player kill adds one to the killer's count. Once the stored count is above 1, the killer
 * may also win Bonus Amount with a Bonus Percent chance, but only while MainClass.bonusEnabled is
 * set.
 */
package ml.ZeroDown.ZeroMoneyKill.Events;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import ml.ZeroDown.ZeroMoneyKill.MainClass;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener{

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e){
        Player p = e.getEntity();
        Player killer = e.getEntity().getKiller();
        FileConfiguration config = MainClass.getPlugin().getConfig();

        File playerfile = new File("plugins/ZeroMoneyKill/playerdata/" + p.getUniqueId().toString() + ".yml");
        // For a player without a file, loadConfiguration yields an empty configuration, so
        // getInt("Kills") reads 0.
        FileConfiguration playerconfig = YamlConfiguration.loadConfiguration(playerfile);

        if(p instanceof Player){
            // The victim's message reports the same configured amount that is withdrawn; for
            // example, Death Cost 25 is shown as "25.0".
            MainClass.econ.withdrawPlayer(p, config.getDouble("Death Cost"));
            playerconfig.set("Kills", 0);
            try {
                playerconfig.save(playerfile);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            p.sendMessage(MainClass.format("lost-money").replace("%e", String.valueOf(config.getDouble("Death Cost"))));
        }
        if(killer instanceof Player){
            // killer is null when the death was not caused by a player
            File killerfile = new File("plugins/ZeroMoneyKill/playerdata/" + killer.getUniqueId().toString() + ".yml");
            FileConfiguration killerconfig = YamlConfiguration.loadConfiguration(killerfile);

            MainClass.econ.depositPlayer(killer, config.getDouble("Kill Reward"));
            killer.sendMessage(MainClass.format("killed-player").replace("%e", String.valueOf(config.getDouble("Kill Reward"))));
            if(MainClass.bonusEnabled){
                // Kills is read before the increment below. Starting from 0, the first and second
                // kills raise it to 1 and 2 with no bonus chance, and the third kill (stored 2) is
                // the first to roll for the bonus.
                if(killerconfig.getInt("Kills") > 1){
                    Random rnd = new Random();
                    // nextInt(100) yields 0–99, so with Bonus Percent 30 the test passes for
                    // rolls 0–29.
                    if(config.getInt("Bonus Percent") > rnd.nextInt(100)){
                        MainClass.econ.depositPlayer(killer, config.getDouble("Bonus Amount"));
                        killer.sendMessage(MainClass.format("recieved-bonus").replace("%e", String.valueOf(config.getDouble("Bonus Amount"))));
                    }
                }
            }
            // The count is saved after the bonus check, so the streak grows by one per kill
            // whether or not a bonus was paid.
            killerconfig.set("Kills", killerconfig.getInt("Kills") + 1);
            try {
                killerconfig.save(killerfile);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}
