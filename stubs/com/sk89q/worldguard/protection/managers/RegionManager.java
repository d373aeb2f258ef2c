// Stand-in for WorldGuard's RegionManager: one world's regions by id, in lower case.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.*;

public final class RegionManager {
    private final Map<String, ProtectedRegion> regions = new TreeMap<>();

    public Map<String, ProtectedRegion> getRegions() { return regions; }
    public ProtectedRegion getRegion(String id) { return regions.get(id.toLowerCase()); }
    public void addRegion(ProtectedRegion region) { regions.put(region.getId(), region); }
    public void removeRegion(String id) { regions.remove(id.toLowerCase()); }
}
