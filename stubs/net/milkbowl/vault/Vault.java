// Stand-in for the Vault plug-in; an economy plug-in registers the Economy service beside it.
package net.milkbowl.vault;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
}
