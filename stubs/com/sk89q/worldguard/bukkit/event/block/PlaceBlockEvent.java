// Stand-in for WorldGuard's PlaceBlockEvent.
package com.sk89q.worldguard.bukkit.event.block;

import com.sk89q.worldguard.bukkit.cause.Cause;
import org.bukkit.block.Block;
import org.bukkit.event.Event;

public final class PlaceBlockEvent extends AbstractBlockEvent {
    /**
     * Drops originalEvent, which WorldGuard's event keeps.
     */
    public PlaceBlockEvent(Event originalEvent, Cause cause, Block block) { super(cause, block); }
}
