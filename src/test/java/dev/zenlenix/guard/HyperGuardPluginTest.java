package dev.zenlenix.guard;

import static org.junit.jupiter.api.Assertions.*;

import com.sk89q.worldedit.bukkit.BukkitAdapter;
import com.sk89q.worldedit.math.BlockVector3;
import com.sk89q.worldguard.WorldGuard;
import com.sk89q.worldguard.bukkit.cause.Cause;
import com.sk89q.worldguard.bukkit.event.block.*;
import com.sk89q.worldguard.bukkit.protection.events.DisallowedPVPEvent;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedCuboidRegion;
import dev.zenlenix.api.*;
import dev.zenlenix.lang.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/** The plugin enabled once, as a server does, on test.znx, whose handlers note what they read. */
class HyperGuardPluginTest {
    static final World WORLD = Bukkit.getWorld("world");
    static final RegionManager STORE = WorldGuard.getInstance().get(BukkitAdapter.adapt(WORLD));
    static final HyperGuardPlugin PLUGIN = new HyperGuardPlugin();
    static final List<String> NOTES = new ArrayList<>(), WARNINGS = new ArrayList<>();
    static final Player ANN = join("ann"), BOB = join("bob");

    @BeforeAll
    static void enable(@TempDir Path dir) throws Exception {
        ZenleNixAPI.registerStatement("test", new ZenleNixAPI.StatementRule() {
            public boolean matches(Reader line) { return line.matchWord("note"); }
            public Node.Statement parse(Reader line) {
                Node.Expression value = line.value();
                return ctx -> NOTES.add(Values.text(value.eval(ctx)));
            }
        });
        Files.createDirectory(dir.resolve("scripts"));
        Files.writeString(dir.resolve("scripts/a.znx"), "on guard region enter \"gate\":\n    oops\n");
        Files.copy(HyperGuardPluginTest.class.getResourceAsStream("test.znx"), dir.resolve("scripts/b.znx"));
        PLUGIN.dataFolder = dir.toFile();
        PLUGIN.getLogger().setFilter(record -> WARNINGS.add(record.getMessage()));
        PLUGIN.onEnable();
    }

    @BeforeEach
    void clear() { NOTES.clear(); }

    static Player join(String name) {
        Player player = new Player(UUID.randomUUID(), name, new Location(WORLD, 0, 64, 0));
        Bukkit.getOnlinePlayers().add(player);
        return player;
    }

    /** Moves as a server does: the move event, then the new place. */
    static void move(Player player, int x, int z) {
        Location to = new Location(WORLD, x, 64, z);
        Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(player, player.getLocation(), to));
        player.teleport(to);
    }

    /** Moves Ann into a new one-block region. */
    static void enter(String id, int x) {
        STORE.addRegion(new ProtectedCuboidRegion(id, BlockVector3.at(x, 64, 0), BlockVector3.at(x, 64, 0)));
        move(ANN, x, 0);
    }

    static void fails(String message, Executable run) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, run).getMessage());
    }

    @Test
    void enteringAndLeavingRunTheRegionsHandlers() {
        enter("gate", 100);
        move(ANN, 0, 0);
        assertEquals(List.of("gate", "left"), NOTES);
    }

    @Test
    void shapesAndChangesKeepTheRest() {
        enter("geo", 300);
        assertEquals(List.of("1331", "298, 60, -2 in world, 312, 70, 12 in world", "400, 10, -1 in world", "4",
                "300, 64, 0 in world", "true", "false"), NOTES);
    }

    @Test
    void flagsParentsAndMembersDecideWhatIsInForce() {
        enter("law", 500);
        assertEquals(List.of("deny", "shop, town", "town", "false", "", "false", "true", "law, town"), NOTES);
    }

    @Test
    void claimsOwnersAndMembers() {
        join("cid");
        move(BOB, 605, 5);
        enter("club", 600);
        assertEquals(List.of("club_2", "club_2", "club_2", "cid", "bob", ""), NOTES);
    }

    @Test
    void deniedBuildingAndPvpFireTheirEvents() {
        STORE.addRegion(new ProtectedCuboidRegion("vault", BlockVector3.at(700, 60, 0), BlockVector3.at(710, 70, 10)));
        enter("core", 702);
        STORE.getRegion("core").setPriority(1);
        Block block = new Block(new Location(WORLD, 702, 64, 0));
        for (AbstractBlockEvent event : List.of(new BreakBlockEvent(null, new Cause(List.of(ANN)), block),
                new PlaceBlockEvent(null, new Cause(List.of(ANN)), block))) {
            event.setResult(Event.Result.DENY);
            Bukkit.getPluginManager().callEvent(event);
        }
        move(BOB, 705, 5);
        Bukkit.getPluginManager().callEvent(new DisallowedPVPEvent(ANN, BOB, null));
        assertEquals(List.of("break", "core", "702, 64, 0 in world", "place", "core", "702, 64, 0 in world", "bob"), NOTES);
    }

    @Test
    void badWritesAndScriptsAreErrorsThatSayWhat() {
        enter("e1", 800);
        enter("e2", 801);
        PLUGIN.change(null, "e1", "parent", "e2");
        fails("guard region 'e1' as parent of 'e2' makes a loop", () -> PLUGIN.change(null, "e2", "parent", "e1"));
        fails("no guard region 'nowhere'", () -> PLUGIN.add(null, "ann", "nowhere", true));
        fails("unknown guard flag 'fly'", () -> PLUGIN.setFlag(null, "e1", "fly", "allow"));
        fails("guard flag 'pvp' refuses 'maybe'", () -> PLUGIN.setFlag(null, "e1", "pvp", "maybe"));
        fails("line 1: expected ':' at the end", () -> ZenleNixAPI.load("on guard pvp\n"));
        fails("line 2: a statement before 'on EVENT:'", () -> ZenleNixAPI.load("\n  note 1\n"));
        fails("line 1: unexpected '2'", () -> ZenleNixAPI.load("on guard pvp denied 1 2:\n"));
        fails("line 1: unknown event at 'guard'", () -> ZenleNixAPI.load("on guard build:\n"));
        assertEquals(List.of("a.znx: line 2: unknown statement at 'oops'"), WARNINGS);
    }
}
