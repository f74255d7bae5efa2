// Stand-in for Bukkit's World.
package org.bukkit;

public interface World {
	boolean createExplosion(Location location, float power);
}
