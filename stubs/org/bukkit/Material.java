// Stand-in for Bukkit's Material: an item type by its id.
package org.bukkit;

public final class Material {
	private final int id;

	public Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
