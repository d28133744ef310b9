// Stand-in for Bukkit's Command, with the executor of a plugin.yml command.
package org.bukkit.command;

public class Command {

    private final String name;
    private CommandExecutor executor;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the command; false when no executor is set. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (executor == null) {
            return false;
        }
        // The executor's result is ignored here. Bukkit sends the command's usage text when it is
        // false.
        executor.onCommand(sender, this, label, args);
        return true;
    }
}
