// Stand-in for Bukkit's server access: the stand-in server's worlds, players and managers.
package org.bukkit;

import java.util.*;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.structure.StructureManager;

public final class Bukkit {
    static final Map<String, World> worlds = new HashMap<>();
    /** Every player known by name; the online ones have a location. */
    static final Map<String, Player> players = new LinkedHashMap<>();
    private static final PluginManager plugins = new PluginManager();
    private static final StructureManager structures = new StructureManager();

    public static PluginManager getPluginManager() { return plugins; }
    public static StructureManager getStructureManager() { return structures; }
    public static World getWorld(String name) { return worlds.get(name); }
    public static List<World> getWorlds() { return List.copyOf(worlds.values()); }
    public static BlockData createBlockData(String data) { return () -> data; }

    public static Player getOfflinePlayer(String name) {
        return players.computeIfAbsent(name.toLowerCase(), n -> new Player(name));
    }

    public static Player getOfflinePlayer(UUID id) {
        return players.values().stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    public static Player getPlayer(UUID id) {
        Player player = getOfflinePlayer(id);
        return player != null && player.getLocation() != null ? player : null;
    }
}
