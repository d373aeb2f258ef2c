// Stand-in for Bukkit's Structure, holding how many of each block it was filled with.
package org.bukkit.structure;

import java.util.*;
import org.bukkit.Location;

public final class Structure {
    private final Map<String, Integer> blocks = new TreeMap<>();

    /** Fills from the blocks between the lower and the upper corner. */
    public void fill(Location a, Location b, boolean includeEntities) {
        for (int x = a.getBlockX(); x <= b.getBlockX(); x++)
            for (int y = a.getBlockY(); y <= b.getBlockY(); y++)
                for (int z = a.getBlockZ(); z <= b.getBlockZ(); z++)
                    blocks.merge(a.getWorld().getBlockAt(x, y, z).getBlockData().getAsString(), 1, Integer::sum);
    }

    public String toString() { return blocks.toString(); }
}
