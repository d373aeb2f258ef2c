// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;

public class Player extends OfflinePlayer {
    private Location location;

    public Player(UUID id, String name, Location location) { super(id, name); this.location = location; }

    public Location getLocation() { return location; }
    /**
     * Fires no teleport event, unlike Bukkit.
     */
    public void teleport(Location to) { location = to; }
}
