// Stand-in for WorldGuard's ApplicableRegionSet: the regions at a place, highest priority first.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.*;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.*;

public record ApplicableRegionSet(List<ProtectedRegion> regions) implements Iterable<ProtectedRegion> {
    public Iterator<ProtectedRegion> iterator() { return regions.iterator(); }

    /** The value set by the highest-priority region, or else by its parents. */
    public <V> V queryValue(LocalPlayer subject, Flag<V> flag) {
        for (ProtectedRegion r : regions) {
            for (ProtectedRegion p = r; p != null; p = p.getParent()) if (p.getFlag(flag) != null) return p.getFlag(flag);
        }
        return null;
    }

    /** For build: as the flag says where set, else only owners and members may. */
    public boolean testState(LocalPlayer subject, StateFlag flag) {
        StateFlag.State state = queryValue(subject, flag);
        UUID id = subject.getUniqueId();
        return state != null ? state == StateFlag.State.ALLOW : regions.stream()
                .allMatch(r -> r.getOwners().getUniqueIds().contains(id) || r.getMembers().getUniqueIds().contains(id));
    }
}
