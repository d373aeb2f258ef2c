// Stand-in for WorldGuard, which is also its own platform, region container and flag registry.
package com.sk89q.worldguard;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldguard.protection.flags.*;
import com.sk89q.worldguard.protection.managers.RegionManager;
import java.util.*;

public final class WorldGuard {
    private static final WorldGuard INSTANCE = new WorldGuard();
    private final Map<World, RegionManager> managers = new HashMap<>();

    public static WorldGuard getInstance() { return INSTANCE; }
    public WorldGuard getPlatform() { return this; }
    public WorldGuard getRegionContainer() { return this; }
    public WorldGuard getFlagRegistry() { return this; }
    public RegionManager get(World world) { return managers.computeIfAbsent(world, w -> new RegionManager()); }

    public Flag<?> get(String name) {
        // Only BUILD, PVP and GREET_MESSAGE resolve here; WorldGuard's registry resolves every
        // registered flag.
        for (Flag<?> f : List.of(Flags.BUILD, Flags.PVP, Flags.GREET_MESSAGE)) if (f.getName().equalsIgnoreCase(name)) return f;
        return null;
    }
}
