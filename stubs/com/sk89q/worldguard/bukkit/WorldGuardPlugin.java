// Stand-in for WorldGuard's Bukkit plugin.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.LocalPlayer;
import org.bukkit.entity.Player;

public final class WorldGuardPlugin {
    public static WorldGuardPlugin inst() { return new WorldGuardPlugin(); }
    public LocalPlayer wrapPlayer(Player player) { return new LocalPlayer(player.getUniqueId()); }
}
