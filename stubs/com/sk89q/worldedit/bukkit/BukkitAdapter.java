// Stand-in for WorldEdit's BukkitAdapter.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldedit.world.World;
import org.bukkit.Location;

public final class BukkitAdapter {
    public static World adapt(org.bukkit.World world) { return world::getName; }

    public static BlockVector3 asBlockVector(Location l) {
        return BlockVector3.at(l.getBlockX(), l.getBlockY(), l.getBlockZ());
    }
}
