// Stand-in for WorldGuard's DefaultDomain: players by UUID and groups by name.
package com.sk89q.worldguard.domains;

import java.util.*;

public final class DefaultDomain {
    private final Set<UUID> players = new LinkedHashSet<>();
    private final Set<String> groups = new LinkedHashSet<>();

    public void addPlayer(UUID id) { players.add(id); }
    public void removePlayer(UUID id) { players.remove(id); }
    public void addGroup(String group) { groups.add(group); }
    public void removeGroup(String group) { groups.remove(group); }
    public Set<UUID> getUniqueIds() { return players; }
    public Set<String> getGroups() { return groups; }
}
