// Stand-in for Bukkit's ItemStack.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
	private final Material type;

	public ItemStack(int type) {
		this.type = new Material(type);
	}

	public Material getType() {
		return type;
	}
}
