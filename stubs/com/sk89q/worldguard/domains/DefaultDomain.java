// Stand-in for WorldGuard's DefaultDomain: players by UUID.
package com.sk89q.worldguard.domains;

import java.util.*;

/**
 * Holds only UUIDs here; WorldGuard's domain also holds player names and groups.
 */
public final class DefaultDomain {
    private final Set<UUID> players = new LinkedHashSet<>();

    public void addPlayer(UUID id) { players.add(id); }
    public void removePlayer(UUID id) { players.remove(id); }
    public boolean contains(UUID id) { return players.contains(id); }
    public Set<UUID> getUniqueIds() { return players; }
}
