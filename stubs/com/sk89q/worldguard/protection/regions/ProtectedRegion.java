// Stand-in for WorldGuard's ProtectedRegion: a box with a priority, parent, flags, owners and members.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.domains.DefaultDomain;
import com.sk89q.worldguard.protection.flags.Flag;
import java.util.*;

public abstract class ProtectedRegion {
    public static class CircularInheritanceException extends Exception {}

    private final String id;
    private final BlockVector3 min, max;
    private int priority;
    private ProtectedRegion parent;
    private Map<Flag<?>, Object> flags = new LinkedHashMap<>();
    private DefaultDomain owners = new DefaultDomain(), members = new DefaultDomain();

    ProtectedRegion(String id, BlockVector3 a, BlockVector3 b) {
        this.id = id.toLowerCase();
        min = BlockVector3.at(Math.min(a.getX(), b.getX()), Math.min(a.getY(), b.getY()), Math.min(a.getZ(), b.getZ()));
        max = a.add(b).subtract(min);
    }

    public String getId() { return id; }
    public BlockVector3 getMinimumPoint() { return min; }
    public BlockVector3 getMaximumPoint() { return max; }
    public int getPriority() { return priority; }
    public void setPriority(int priority) { this.priority = priority; }
    public ProtectedRegion getParent() { return parent; }
    public DefaultDomain getOwners() { return owners; }
    public DefaultDomain getMembers() { return members; }
    public <V> V getFlag(Flag<V> flag) { return (V) flags.get(flag); }
    public <V> void setFlag(Flag<V> flag, V value) { flags.compute(flag, (f, old) -> value); }
    public boolean contains(BlockVector3 p) { return intersects(new ProtectedCuboidRegion(id, p, p)); }

    public void setParent(ProtectedRegion parent) throws CircularInheritanceException {
        for (ProtectedRegion p = parent; p != null; p = p.parent) if (p == this) throw new CircularInheritanceException();
        this.parent = parent;
    }

    public void copyFrom(ProtectedRegion other) {
        owners = other.owners;
        members = other.members;
        flags = new LinkedHashMap<>(other.flags);
        priority = other.priority;
        parent = other.parent;
    }

    public boolean intersects(ProtectedRegion o) {
        return min.getX() <= o.max.getX() && o.min.getX() <= max.getX() && min.getY() <= o.max.getY()
                && o.min.getY() <= max.getY() && min.getZ() <= o.max.getZ() && o.min.getZ() <= max.getZ();
    }
}
