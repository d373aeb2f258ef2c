/*
 * Backs the region script syntax with WorldGuard's region managers, one per world, and turns
 * player moves into region enter and leave events. On enable it registers the syntax and a Denials
 * listener, then loads each .znx file in the data folder's scripts directory in name order,
 * logging a script that fails and going on to the next. Regions are found by id across all worlds,
 * the first world in Bukkit's order whose manager has the id being used. Queries at a point or
 * over a box go through one cuboid intersection sorted by priority, and that order also decides
 * which flag value is in force.
 */
package dev.zenlenix.guard;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.protection.flags.*;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.*;
import dev.zenlenix.api.ZenleNixAPI;
import dev.zenlenix.lang.Values;
import dev.zenlenix.runtime.ExecutionContext;
import dev.zenlenix.runtime.LocationValue;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.*;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** The plugin: the region syntax, its events and its scripts, on WorldGuard's regions. */
public final class HyperGuardPlugin extends JavaPlugin implements GuardSyntax.Zones, Denials.Regions, Listener {

    /**
     * Syntax comes first because ZenleNixAPI.load parses scripts against the registered rules.
     */
    public void onEnable() {
        GuardSyntax.register(this);
        Bukkit.getPluginManager().registerEvents(new Denials(this), this);
        Bukkit.getPluginManager().registerEvents(this, this);
        File[] scripts = new File(getDataFolder(), "scripts").listFiles((dir, name) -> name.endsWith(".znx"));
        // listFiles gives null when the scripts folder is missing, which leaves nothing to load.
        if (scripts == null) return;
        // File order is by path name, so a.znx loads and its handlers run before b.znx.
        Arrays.sort(scripts);
        for (File script : scripts) {
            try {
                ZenleNixAPI.load(Files.readString(script.toPath()));
            } catch (IOException | IllegalArgumentException e) {
                getLogger().warning(script.getName() + ": " + e.getMessage());
            }
        }
    }

    @EventHandler
    public void onMove(PlayerMoveEvent event) {
        // Both sets list region ids at whole block positions, highest priority first.
        Set<String> from = at(event.getFrom()), to = at(event.getTo());
        // Leave is fired before enter, so moving from region a into region b runs a's leave
        // handlers first.
        fire("guard region leave", from, to, event.getPlayer().getUniqueId());
        fire("guard region enter", to, from, event.getPlayer().getUniqueId());
    }

    /**
     * Only ids missing from the other set fire, so a move inside one region fires nothing; the
     * handler's subject and its 'region' local are both the id.
     */
    private static void fire(String event, Set<String> ids, Set<String> others, UUID player) {
        for (String id : ids) if (!others.contains(id)) ZenleNixAPI.fire(event, id, Map.of("region", id), player);
    }

    private static RegionManager manager(World world) {
        return WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(world));
    }

    private static World worldOf(String id) {
        // Gives null when no world has the id.
        for (World world : Bukkit.getWorlds()) if (manager(world).getRegion(id) != null) return world;
        return null;
    }

    private static ProtectedRegion find(String id) {
        World world = worldOf(id);
        return world == null ? null : manager(world).getRegion(id);
    }

    /**
     * find gives null for an unknown id, while get throws "no guard region 'ID'"; the write
     * methods use get.
     */
    private static ProtectedRegion get(String id) {
        ProtectedRegion region = find(id);
        if (region == null) throw new IllegalArgumentException("no guard region '" + id + "'");
        return region;
    }

    /**
     * The value must be a LocationValue; anything else fails with ClassCastException.
     */
    private static World world(Object location) { return Bukkit.getWorld(((LocationValue) location).world); }

    /** Full height reaches from the world's bottom to its top. */
    private static ProtectedRegion cuboid(String id, Object start, Object end, boolean fullHeight) {
        LocationValue a = (LocationValue) start, b = (LocationValue) end;
        World world = world(start);
        // With full height the y values are ignored and the box runs from the world's minimum
        // height to its maximum height minus one, the top block; the world comes from start.
        return new ProtectedCuboidRegion(id, BlockVector3.at(a.x, fullHeight ? world.getMinHeight() : a.y, a.z),
                BlockVector3.at(b.x, fullHeight ? world.getMaxHeight() - 1 : b.y, b.z));
    }

    /** The regions that overlap the box between two locations, highest priority first. */
    private static List<ProtectedRegion> in(Object start, Object end, boolean fullHeight) {
        // The temporary 'box' region is never added to a manager; it serves only for the overlap
        // test.
        ProtectedRegion box = cuboid("box", start, end, fullHeight);
        // Higher priority sorts first, so priorities 1 and 0 give the priority 1 region first; the
        // sort is stable, so ties keep the manager's order.
        return box.getIntersectingRegions(manager(world(start)).getRegions().values()).stream()
                .sorted((p, q) -> Integer.compare(q.getPriority(), p.getPriority())).toList();
    }

    private static List<Object> ids(List<ProtectedRegion> regions) { return regions.stream().map(r -> (Object) r.getId()).toList(); }

    /**
     * The location is reduced to its block, and the LinkedHashSet keeps the priority order from
     * in.
     */
    public Set<String> at(Location l) {
        LocationValue at = new LocationValue(l.getWorld().getName(), l.getBlockX(), l.getBlockY(), l.getBlockZ());
        Set<String> ids = new LinkedHashSet<>();
        in(at, at, false).forEach(r -> ids.add(r.getId()));
        return ids;
    }

    /** An audience's players: UUIDs, names and lists of these; none is the event's player. */
    private static List<UUID> players(ExecutionContext ctx, Object audience) {
        // No audience means the event's player, or nobody when the event has none.
        if (audience == null) return ctx.player == null ? List.of() : List.of(ctx.player);
        // Lists are flattened at any depth, so a list holding "ann" and a list with "bob" gives
        // two UUIDs.
        if (audience instanceof List<?> list) return list.stream().flatMap(a -> players(ctx, a).stream()).toList();
        // Any other value is taken as a player name and turned into a UUID through Bukkit's
        // offline player lookup.
        return List.of(audience instanceof UUID id ? id : Bukkit.getOfflinePlayer(Values.text(audience)).getUniqueId());
    }

    private static Flag<?> flag(String name) {
        Flag<?> flag = WorldGuard.getInstance().getFlagRegistry().get(name);
        if (flag == null) throw new IllegalArgumentException("unknown guard flag '" + name + "'");
        return flag;
    }

    /** The flag's value in force: from the first region, or its nearest parent, that sets it. */
    private static Object value(List<ProtectedRegion> regions, Flag<?> flag) {
        // Regions are tried in priority order and each one's parent chain before the next region.
        // For regions a (priority 2, flag unset, parent set to DENY) and b (priority 1, set to
        // ALLOW), the result is DENY.
        for (ProtectedRegion r : regions) for (ProtectedRegion p = r; p != null; p = p.getParent()) if (p.getFlag(flag) != null) return p.getFlag(flag);
        return null;
    }

    /**
     * Unknown shape names fall to the default branch and give a random block; an unknown region
     * gives null.
     */
    public Object shape(ExecutionContext ctx, String id, String shape) {
        World world = worldOf(id);
        if (world == null) return null;
        ProtectedRegion region = manager(world).getRegion(id);
        BlockVector3 a = region.getMinimumPoint(), b = region.getMaximumPoint();
        String w = world.getName();
        Random r = new Random();
        return switch (shape) {
            // Shifting right by one rounds down, negatives included: (-3 + 0) >> 1 is -2.
            case "center" -> new LocationValue(w, (a.x() + b.x()) >> 1, (a.y() + b.y()) >> 1, (a.z() + b.z()) >> 1);
            // The cast makes the products double, so large boxes do not overflow int; a box from
            // 0,0,0 to 10,10,10 has 11 × 11 × 11 = 1331 blocks.
            case "size" -> (double) (b.x() - a.x() + 1) * (b.y() - a.y() + 1) * (b.z() - a.z() + 1);
            case "corners" -> List.of(new LocationValue(w, a.x(), a.y(), a.z()), new LocationValue(w, b.x(), b.y(), b.z()));
            // Each upper bound is raised by one because nextInt's upper bound is exclusive, so
            // both corners can be picked.
            default -> new LocationValue(w, r.nextInt(a.x(), b.x() + 1), r.nextInt(a.y(), b.y() + 1), r.nextInt(a.z(), b.z() + 1));
        };
    }

    public boolean exists(ExecutionContext ctx, String region) { return worldOf(region) != null; }

    public List<Object> regionsAt(ExecutionContext ctx, Object location) { return ids(in(location, location, false)); }

    public List<Object> regionsOf(ExecutionContext ctx, Object target) { return held(ctx, target, false); }

    public List<Object> ownedBy(ExecutionContext ctx, Object owner) { return held(ctx, owner, true); }

    /** The regions where one of the audience is an owner, or, unless owners only, a member. */
    private static List<Object> held(ExecutionContext ctx, Object audience, boolean owners) {
        List<UUID> players = players(ctx, audience);
        // Scans every region of every world; owners always count, and members count only when
        // owners is false.
        return ids(Bukkit.getWorlds().stream().flatMap(w -> manager(w).getRegions().values().stream())
                .filter(r -> players.stream().anyMatch(id -> r.getOwners().contains(id) || !owners && r.getMembers().contains(id))).toList());
    }

    public List<Object> playersIn(ExecutionContext ctx, String region) {
        // contains compares ids exactly, so the id must be given in the form getId returns.
        return Bukkit.getOnlinePlayers().stream().filter(p -> at(p.getLocation()).contains(region)).map(p -> (Object) p.getName()).toList();
    }

    public List<Object> all(ExecutionContext ctx, String world) {
        List<Object> ids = new ArrayList<>();
        // A null world lists every world's ids; a given name must match the world's name exactly,
        // case included.
        for (World w : Bukkit.getWorlds()) if (world == null || w.getName().equals(world)) ids.addAll(manager(w).getRegions().keySet());
        return ids;
    }

    public List<Object> people(ExecutionContext ctx, String region, boolean owners) {
        ProtectedRegion r = find(region);
        // An unknown region gives an empty list rather than an error.
        return r == null ? List.of() : (owners ? r.getOwners() : r.getMembers()).getUniqueIds().stream()
                .map(id -> (Object) Bukkit.getOfflinePlayer(id).getName()).toList();
    }

    public Object flagAt(ExecutionContext ctx, Object location, String flag) {
        Object value = value(in(location, location, false), flag(flag));
        // States come out as "allow" or "deny"; other flag types keep their own value, and a flag
        // that no region or parent sets gives null.
        return value instanceof StateFlag.State state ? state.name().toLowerCase() : value;
    }

    public List<Object> between(ExecutionContext ctx, Object start, Object end, boolean fullHeight) {
        return ids(in(start, end, fullHeight));
    }

    /** Where no build flag is in force, only owners and members of every region there may build. */
    public boolean canBuild(ExecutionContext ctx, Object target, Object location) {
        List<ProtectedRegion> regions = in(location, location, false);
        Object build = value(regions, Flags.BUILD);
        // A build flag found anywhere in the priority and parent chains decides alone, whatever
        // the audience.
        if (build != null) return build == StateFlag.State.ALLOW;
        // With no flag, a spot in no region lets anyone build, because allMatch is true over no
        // regions; an empty audience is also allowed.
        return players(ctx, target).stream().allMatch(id -> regions.stream().allMatch(r -> r.getOwners().contains(id) || r.getMembers().contains(id)));
    }

    public Object read(ExecutionContext ctx, String region, String prop) {
        ProtectedRegion r = find(region);
        // "priority" gives the number; any other property gives the parent's id, or null when
        // there is no parent or no region.
        return r == null ? null : prop.equals("priority") ? r.getPriority() : r.getParent() == null ? null : r.getParent().getId();
    }

    public void add(ExecutionContext ctx, Object audience, String region, boolean owner) {
        ProtectedRegion r = get(region);
        players(ctx, audience).forEach((owner ? r.getOwners() : r.getMembers())::addPlayer);
    }

    /**
     * A player is taken off both owners and members, so one call drops either role.
     */
    public void remove(ExecutionContext ctx, Object audience, String region) {
        ProtectedRegion r = get(region);
        players(ctx, audience).forEach(id -> {
            r.getOwners().removePlayer(id);
            r.getMembers().removePlayer(id);
        });
    }

    @SuppressWarnings("unchecked")
    public void setFlag(ExecutionContext ctx, String region, String flag, String value) {
        ProtectedRegion r = get(region);
        // The raw Flag type lets a text value go through unmarshal and setFlag without a cast to
        // the flag's value type.
        Flag f = flag(flag);
        // A null value clears the flag on this region, so parents or lower-priority regions apply
        // again.
        Object parsed = value == null ? null : f.unmarshal(value);
        // unmarshal returns null when it refuses the text, as with "maybe" for pvp.
        if (value != null && parsed == null) throw new IllegalArgumentException("guard flag '" + flag + "' refuses '" + value + "'");
        r.setFlag(f, parsed);
    }

    public void create(ExecutionContext ctx, String name, Object start, Object end, boolean fullHeight) {
        manager(world(start)).addRegion(cuboid(name, start, end, fullHeight));
    }

    public void delete(ExecutionContext ctx, String region) { manager(worldOf(get(region).getId())).removeRegion(region); }

    public void change(ExecutionContext ctx, String region, String prop, Object value) {
        ProtectedRegion r = get(region);
        // A null value resets priority to 0; the int cast truncates, so 2.7 becomes 2.
        if (prop.equals("priority")) r.setPriority(value == null ? 0 : (int) Values.toNumber(value));
        else try {
            // Any property other than "priority" sets the parent; null clears it, and an unknown
            // parent id throws through get.
            r.setParent(value == null ? null : get(Values.text(value)));
        } catch (ProtectedRegion.CircularInheritanceException e) {
            // After e1's parent is set to e2, making e1 the parent of e2 fails with "guard region
            // 'e1' as parent of 'e2' makes a loop".
            throw new IllegalArgumentException("guard region '" + Values.text(value) + "' as parent of '" + region + "' makes a loop");
        }
    }

    public void expand(ExecutionContext ctx, String region, double by, boolean vertical) {
        ProtectedRegion r = get(region);
        // by is truncated, and each side moves out by n, so a negative n shrinks the box. For n =
        // 2 without vertical, corners 0,64,0 and 10,64,10 become -2,64,-2 and 12,64,12.
        int n = (int) by, up = vertical ? n : 0;
        BlockVector3 a = r.getMinimumPoint(), b = r.getMaximumPoint();
        replace(r, worldOf(region), BlockVector3.at(a.x() - n, a.y() - up, a.z() - n), BlockVector3.at(b.x() + n, b.y() + up, b.z() + n));
    }

    public void move(ExecutionContext ctx, String region, Object newCenter) {
        ProtectedRegion r = get(region);
        LocationValue c = (LocationValue) newCenter;
        BlockVector3 a = r.getMinimumPoint(), b = r.getMaximumPoint();
        int dx = b.x() - a.x(), dy = b.y() - a.y(), dz = b.z() - a.z();
        // Keeps the spans exactly; integer halving puts an odd span's extra block above the
        // center: span 3 around x 0 gives -1 to 2.
        BlockVector3 lo = BlockVector3.at(c.x - dx / 2, c.y - dy / 2, c.z - dz / 2);
        // The new center's world is used, so a region can move to another world.
        replace(r, world(c), lo, BlockVector3.at(lo.x() + dx, lo.y() + dy, lo.z() + dz));
    }

    /** Puts a region with new corners, and the rest kept, in place of the old one. */
    private static void replace(ProtectedRegion old, World world, BlockVector3 a, BlockVector3 b) {
        // copyFrom carries over the priority, parent, flags, owners and members; only the corners
        // change.
        ProtectedRegion region = new ProtectedCuboidRegion(old.getId(), a, b);
        region.copyFrom(old);
        // Children pointing at the old object by identity get the new one, scanning the old
        // region's world; both this lookup and the removal find the world by id, so they must run
        // while the old region is still registered.
        for (ProtectedRegion child : manager(worldOf(old.getId())).getRegions().values()) if (child.getParent() == old) try {
            child.setParent(region);
        } catch (ProtectedRegion.CircularInheritanceException e) {}
        manager(worldOf(old.getId())).removeRegion(old.getId());
        // Added last, to the target world, which may differ from the old one.
        manager(world).addRegion(region);
    }

    public String claim(ExecutionContext ctx, String nameBase, Object start, Object end, boolean fullHeight, Object owner) {
        String id = nameBase;
        // Tries nameBase, then nameBase_2, nameBase_3 and so on until no world has the id: "club"
        // taken gives "club_2".
        for (int n = 2; worldOf(id) != null; n++) id = nameBase + "_" + n;
        create(ctx, id, start, end, fullHeight);
        // The owner is added after create, since add needs the region to exist.
        add(ctx, owner, id, true);
        return id;
    }
}
