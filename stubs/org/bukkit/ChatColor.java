// Stand-in for Bukkit's chat colours: each one's text is its colour code.
package org.bukkit;

public enum ChatColor {
    BLUE('9'), GREEN('a'), YELLOW('e');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
