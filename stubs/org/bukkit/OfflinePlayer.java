// Stand-in for Bukkit's OfflinePlayer.
package org.bukkit;

import java.util.UUID;

/**
 * A class here; Bukkit's is an interface.
 */
public class OfflinePlayer {
    private final UUID id;
    private final String name;

    public OfflinePlayer(UUID id, String name) { this.id = id; this.name = name; }

    public UUID getUniqueId() { return id; }
    public String getName() { return name; }
}
