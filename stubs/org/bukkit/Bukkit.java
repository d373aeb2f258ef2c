// Stand-in for Bukkit's server: the world "world", the online players and the plugin manager.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {
    private static final World WORLD = new World("world");
    private static final List<Player> online = new ArrayList<>();
    private static final PluginManager plugins = new PluginManager();

    /**
     * Case-sensitive here; Bukkit ignores case in world names.
     */
    public static World getWorld(String name) { return WORLD.getName().equals(name) ? WORLD : null; }
    public static List<World> getWorlds() { return List.of(WORLD); }
    /**
     * Mutable here; Bukkit returns an unmodifiable view.
     */
    public static List<Player> getOnlinePlayers() { return online; }
    public static PluginManager getPluginManager() { return plugins; }

    public static OfflinePlayer getOfflinePlayer(UUID id) {
        for (Player p : online) if (p.getUniqueId().equals(id)) return p;
        return new OfflinePlayer(id, null);
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        for (Player p : online) if (p.getName().equalsIgnoreCase(name)) return p;
        return new OfflinePlayer(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes()), name);
    }
}
