// Stand-in for WorldGuard's RegionManager: a world's regions, in memory.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.*;
import java.util.*;

public final class RegionManager {
    private final Map<String, ProtectedRegion> regions = new LinkedHashMap<>();

    public ProtectedRegion getRegion(String id) { return regions.get(id.toLowerCase()); }
    public Map<String, ProtectedRegion> getRegions() { return regions; }
    public void addRegion(ProtectedRegion region) { regions.put(region.getId(), region); }
    public void removeRegion(String id) { regions.remove(id.toLowerCase()); }
    public ApplicableRegionSet getApplicableRegions(BlockVector3 p) { return getApplicableRegions(new ProtectedCuboidRegion("p", p, p)); }

    /** The regions that overlap the area, highest priority first. */
    public ApplicableRegionSet getApplicableRegions(ProtectedRegion area) {
        return new ApplicableRegionSet(regions.values().stream().filter(r -> r.intersects(area))
                .sorted(Comparator.comparing(r -> -r.getPriority())).toList());
    }
}
