/*
 * Resets a joining player's kill streak by writing Kills 0 to their per-player YAML file, so
 * PlayerDeath counts each session's streak from zero.
 */
package ml.ZeroDown.ZeroMoneyKill.Events;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();
        File playerfile = new File("plugins/ZeroMoneyKill/playerdata/"+ p.getUniqueId().toString() + ".yml");
        FileConfiguration playerconfig = YamlConfiguration.loadConfiguration(playerfile);
        // The existing file is loaded first, so any other keys in it are kept when Kills is
        // overwritten and saved.
        playerconfig.set("Kills", 0);
        try {
            playerconfig.save(playerfile);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
