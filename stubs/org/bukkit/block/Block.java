// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;

/**
 * Holds no material, unlike Bukkit's Block.
 */
public final class Block {
    private final Location location;

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location; }
}
