// Stand-in for Bukkit's ChatColor: the colour codes the plug-in uses.
package org.bukkit;

public enum ChatColor {
	RED('c'), BLUE('9'), GREEN('a'), DARK_RED('4'), BOLD('l'), UNDERLINE('n'), MAGIC('k');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "\u00A7" + code;
	}
}
