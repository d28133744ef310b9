// Stand-in for Vault's Economy service.
package net.milkbowl.vault.economy;

import org.bukkit.entity.Player;

public interface Economy {

    /**
     * This returns nothing here, unlike Vault, which answers an EconomyResponse.
     */
    void withdrawPlayer(Player player, double amount);

    void depositPlayer(Player player, double amount);
}
