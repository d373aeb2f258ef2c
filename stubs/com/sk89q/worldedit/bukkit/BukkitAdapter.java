// Stand-in for WorldEdit's BukkitAdapter.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.World;

public final class BukkitAdapter {
    /**
     * Wraps only the world's name here, where WorldEdit wraps the Bukkit world itself.
     */
    public static World adapt(org.bukkit.World world) { return new World(world.getName()); }
}
