// Stand-in for WorldGuard's RegionContainer, with a region manager a world.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.*;

public final class RegionContainer {
    private final Map<String, RegionManager> managers = new HashMap<>();

    public RegionManager get(World world) { return managers.computeIfAbsent(world.getName(), n -> new RegionManager()); }
}
