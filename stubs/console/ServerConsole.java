// Stand-in server console: enables HyperGuard, plays the players and prints the host's actions.
package console;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.cause.Cause;
import com.sk89q.worldguard.bukkit.event.block.*;
import com.sk89q.worldguard.bukkit.protection.events.DisallowedPVPEvent;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import dev.zenlenix.api.ZenleNixAPI;
import dev.zenlenix.guard.HyperGuardPlugin;
import dev.zenlenix.lang.Values;
import dev.zenlenix.runtime.LocationValue;
import java.io.File;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;

public final class ServerConsole {
    static final World WORLD = Bukkit.getWorld("world");
    static final RegionManager REGIONS = WorldGuard.getInstance().getPlatform().getRegionContainer().get(BukkitAdapter.adapt(WORLD));
    static HyperGuardPlugin plugin;

    public static void main(String[] args) {
        start(new HyperGuardPlugin(), new File(args[0]));
        for (Scanner in = new Scanner(System.in); in.hasNextLine();) run(in.nextLine());
    }

    public static void start(HyperGuardPlugin hyperGuard, File dataFolder) {
        ZenleNixAPI.setHost((ctx, action, args) -> System.out.println(action + " " + Values.text(Arrays.asList(args))));
        plugin = hyperGuard;
        plugin.dataFolder = dataFolder;
        plugin.onEnable();
    }

    public static void run(String line) {
        String[] w = line.split(" ");
        try {
            switch (w[0]) {
                case "define" -> REGIONS.addRegion(new ProtectedCuboidRegion(w[1], BlockVector3.at(n(w[2]), n(w[3]), n(w[4])), BlockVector3.at(n(w[5]), n(w[6]), n(w[7]))));
                case "move" -> {
                    Player p = player(w[1]);
                    Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(p, p.getLocation(), at(w)));
                    // The move always completes here; a Bukkit server would put back a player
                    // whose move event was cancelled.
                    p.teleport(at(w));
                }
                case "break", "place" -> {
                    var cause = new Cause(List.of(player(w[1])));
                    var event = w[0].equals("break") ? new BreakBlockEvent(null, cause, new Block(at(w))) : new PlaceBlockEvent(null, cause, new Block(at(w)));
                    boolean allowed = plugin.canBuild(null, player(w[1]).getUniqueId(), value(at(w)));
                    if (!allowed) event.setResult(Event.Result.DENY);
                    System.out.println(w[0] + (allowed ? " allowed" : " denied"));
                    Bukkit.getPluginManager().callEvent(event);
                }
                case "hit" -> {
                    boolean denied = "deny".equals(plugin.flagAt(null, value(player(w[2]).getLocation()), "pvp"));
                    System.out.println(denied ? "hit denied" : "hit allowed");
                    // Listeners here cannot overrule the denial; in WorldGuard, cancelling this
                    // event lets the hit through.
                    if (denied) Bukkit.getPluginManager().callEvent(new DisallowedPVPEvent(player(w[1]), player(w[2]), null));
                }
                case "regions" -> REGIONS.getRegions().values().forEach(r -> System.out.println(r.getId() + " " + r.getMinimumPoint() + " "
                        + r.getMaximumPoint() + " priority " + r.getPriority() + " parent " + plugin.read(null, r.getId(), "parent") + " owners "
                        + plugin.people(null, r.getId(), true) + " members " + plugin.people(null, r.getId(), false) + " flags " + r.getFlags()));
                default -> System.out.println("unknown command: " + line);
            }
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            System.out.println("wrong arguments: " + line);
        }
    }

    static int n(String number) { return Integer.parseInt(number); }

    static Location at(String[] w) { return new Location(WORLD, n(w[2]), n(w[3]), n(w[4])); }

    static LocationValue value(Location l) { return new LocationValue("world", l.getBlockX(), l.getBlockY(), l.getBlockZ()); }

    static Player player(String name) {
        OfflinePlayer known = Bukkit.getOfflinePlayer(name);
        if (known instanceof Player online) return online;
        // Unknown names become online players at 0, 64, 0; on Bukkit only a joining client adds a
        // player.
        Player p = new Player(known.getUniqueId(), name, new Location(WORLD, 0, 64, 0));
        Bukkit.getOnlinePlayers().add(p);
        return p;
    }
}
