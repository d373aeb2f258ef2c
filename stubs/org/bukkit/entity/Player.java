// Stand-in for Bukkit's Player, online while it has a location; the block changes it is sent are printed.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.*;
import org.bukkit.block.data.BlockData;

public final class Player {
    private final String name;
    private Location location;

    public Player(String name) { this.name = name; }

    public UUID getUniqueId() { return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()); }
    public String getName() { return name; }
    public Location getLocation() { return location; }
    public World getWorld() { return location.getWorld(); }
    public void teleport(Location to) { location = to; }

    public void sendBlockChange(Location at, BlockData data) {
        System.out.println(name + " is shown " + data.getAsString() + " at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ());
    }
}
