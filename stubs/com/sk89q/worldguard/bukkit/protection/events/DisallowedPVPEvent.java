// Stand-in for WorldGuard's DisallowedPVPEvent.
package com.sk89q.worldguard.bukkit.protection.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public final class DisallowedPVPEvent extends Event {
    private final Player attacker, defender;

    /**
     * Drops caused, which WorldGuard's event keeps.
     */
    public DisallowedPVPEvent(Player attacker, Player defender, Event caused) { this.attacker = attacker; this.defender = defender; }

    public Player getAttacker() { return attacker; }
    public Player getDefender() { return defender; }
}
