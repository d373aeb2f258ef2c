package dev.zenlenix.guard;

import com.sk89q.worldguard.bukkit.event.block.BreakBlockEvent;
import com.sk89q.worldguard.bukkit.event.block.PlaceBlockEvent;
import com.sk89q.worldguard.bukkit.protection.events.DisallowedPVPEvent;

import dev.zenlenix.api.ZenleNixAPI;
import dev.zenlenix.runtime.LocationValue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * Watches WorldGuard's block events at {@code monitor} priority and, when one was denied, fires the
 * script event {@code guard build denied}. {@code region} is the first region at the block (or
 * {@code ""}); {@code action} is {@code break}/{@code place}; {@code location} is where.
 */
final class Denials implements Listener {
    /** Looks up the region ids at a location. */
    interface Regions { Set<String> at(Location location); }

    private final Regions regions;

    Denials(Regions regions) {
        this.regions = regions;
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onBreak(BreakBlockEvent event) {
        if (event.getResult() == Event.Result.DENY) {
            denied(event.getCause().getFirstPlayer(), event.getBlocks(), "break");
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlace(PlaceBlockEvent event) {
        if (event.getResult() == Event.Result.DENY) {
            denied(event.getCause().getFirstPlayer(), event.getBlocks(), "place");
        }
    }

    private void denied(Player player, List<Block> blocks, String action) {
        if (player == null || blocks.isEmpty()) {
            return;
        }
        Location location = blocks.get(0).getLocation();
        Set<String> ids = regions.at(location);
        String region = ids.isEmpty() ? "" : ids.iterator().next();
        Map<String, Object> locals = new HashMap<>();
        locals.put("region", region);
        locals.put("action", action);
        locals.put("location", new LocationValue(location.getWorld().getName(), location.getBlockX(),
                location.getBlockY(), location.getBlockZ()));
        ZenleNixAPI.fire("guard build denied", region, locals, player.getUniqueId());
    }

    /**
     * Fires {@code guard pvp denied} for the attacker when WorldGuard disallows a PVP hit.
     * {@code region} is the first region at the defender (or {@code ""}); {@code victim} is the
     * defender's name.
     */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onPvp(DisallowedPVPEvent event) {
        Player attacker = event.getAttacker();
        Player defender = event.getDefender();
        if (attacker == null || defender == null) {
            return;
        }
        Set<String> ids = regions.at(defender.getLocation());
        String region = ids.isEmpty() ? "" : ids.iterator().next();
        Map<String, Object> locals = new HashMap<>();
        locals.put("region", region);
        locals.put("victim", defender.getName());
        ZenleNixAPI.fire("guard pvp denied", region, locals, attacker.getUniqueId());
    }
}
