// Stand-in for WorldGuard's ProtectedRegion.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.flags.Flag;
import java.util.*;

public abstract class ProtectedRegion {
    private final String id;
    private final BlockVector3 min, max;
    private int priority;
    private ProtectedRegion parent;
    private Map<Flag<?>, Object> flags = new HashMap<>();
    private DefaultDomain owners = new DefaultDomain(), members = new DefaultDomain();

    /**
     * Accepts any id, while WorldGuard throws IllegalArgumentException for an id outside its
     * allowed characters.
     */
    ProtectedRegion(String id, BlockVector3 a, BlockVector3 b) {
        this.id = id.toLowerCase();
        min = BlockVector3.at(Math.min(a.x(), b.x()), Math.min(a.y(), b.y()), Math.min(a.z(), b.z()));
        max = BlockVector3.at(Math.max(a.x(), b.x()), Math.max(a.y(), b.y()), Math.max(a.z(), b.z()));
    }

    public String getId() { return id; }
    public BlockVector3 getMinimumPoint() { return min; }
    public BlockVector3 getMaximumPoint() { return max; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public ProtectedRegion getParent() { return parent; }
    public DefaultDomain getOwners() { return owners; }
    public DefaultDomain getMembers() { return members; }
    public Map<Flag<?>, Object> getFlags() { return flags; }
    @SuppressWarnings("unchecked")
    public <V> V getFlag(Flag<V> flag) { return (V) flags.get(flag); }
    public <V> void setFlag(Flag<V> flag, V value) { if (value == null) flags.remove(flag); else flags.put(flag, value); }

    public void setParent(ProtectedRegion parent) throws CircularInheritanceException {
        for (ProtectedRegion p = parent; p != null; p = p.parent) if (p == this) throw new CircularInheritanceException();
        this.parent = parent;
    }

    public void copyFrom(ProtectedRegion other) { priority = other.priority; parent = other.parent; flags = new HashMap<>(other.flags); owners = other.owners; members = other.members; }

    /**
     * Compares bounding boxes only; WorldGuard also checks polygon shapes, though for two cuboids
     * the test is the same.
     */
    public List<ProtectedRegion> getIntersectingRegions(Collection<ProtectedRegion> regions) {
        return regions.stream().filter(r -> r.min.x() <= max.x() && r.min.y() <= max.y() && r.min.z() <= max.z()
                && r.max.x() >= min.x() && r.max.y() >= min.y() && r.max.z() >= min.z()).toList();
    }

    public static class CircularInheritanceException extends Exception {}
}
