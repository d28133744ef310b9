// Stand-in for an economy plug-in behind Vault: balances in memory, each change printed.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class MemoryEconomy implements Economy {

    private final Map<UUID, Double> balances = new HashMap<>();

    @Override
    public void withdrawPlayer(Player player, double amount) {
        change(player, -amount);
    }

    @Override
    public void depositPlayer(Player player, double amount) {
        change(player, amount);
    }

    private void change(Player player, double amount) {
        double balance = balances.merge(player.getUniqueId(), amount, Double::sum);
        System.out.println("[Economy] " + player.getName() + (amount < 0 ? " " : " +") + amount + ", balance " + balance);
    }
}
