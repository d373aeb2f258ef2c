/*
 * Enables one shared plugin through ServerConsole with two scripts: a.znx, whose bad statement
 * should only be logged, and test.znx, whose handlers record values through a 'note' statement.
 * Each test drives players and regions with console commands or plugin calls, then compares NOTES
 * with the expected notes and host actions; the host records each action as its name followed by
 * its arguments. NOTES is cleared before each test while regions persist, and each test works at
 * its own x offset.
 */
package dev.zenlenix.guard;

import static console.ServerConsole.run;
import static org.junit.jupiter.api.Assertions.*;

import console.ServerConsole;
import dev.zenlenix.api.*;
import dev.zenlenix.lang.*;
import java.nio.file.*;
import java.util.*;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.function.Executable;
import org.junit.jupiter.api.io.TempDir;

/** The plugin enabled once by the stand-in server on test.znx, whose handlers note what they read. */
class HyperGuardPluginTest {
    static final HyperGuardPlugin PLUGIN = new HyperGuardPlugin();
    static final List<String> NOTES = new ArrayList<>(), WARNINGS = new ArrayList<>();

    @BeforeAll
    static void enable(@TempDir Path dir) throws Exception {
        // Registered before start, because enabling loads the scripts and 'note' must already
        // parse.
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
        // The filter records every message, and since add returns true the message is still
        // logged.
        PLUGIN.getLogger().setFilter(record -> WARNINGS.add(record.getMessage()));
        ServerConsole.start(PLUGIN, dir.toFile());
        // Set after enabling; that works because fire reads the host only when an event runs.
        ZenleNixAPI.setHost((ctx, action, args) -> NOTES.add(action + Arrays.toString(args)));
    }

    @BeforeEach
    void clear() { NOTES.clear(); }

    static void enter(String id, int x) {
        run("define " + id + " " + x + " 64 0 " + x + " 64 0");
        run("move ann " + x + " 64 0");
    }

    static void fails(String message, Executable run) {
        // Checks both the exception type and its exact message.
        assertEquals(message, assertThrows(IllegalArgumentException.class, run).getMessage());
    }

    @Test
    void enteringAndLeavingRunTheRegionsHandlers() {
        enter("gate", 100);
        // Moving back out of gate adds the leave handler's notes after the enter handler's.
        run("move ann 0 64 0");
        assertEquals(List.of("gate", "copy[100, 64, 0 in world, 100, 64, 0 in world, c]", "left",
                "fake blocks[100, 64, 0 in world, 100, 64, 0 in world, stone, bob]"), NOTES);
    }

    @Test
    void shapesAndChangesKeepTheRest() {
        enter("geo", 300);
        // "1331" matches the size formula's 11 × 11 × 11 blocks.
        assertEquals(List.of("1331", "298, 60, -2 in world, 312, 70, 12 in world", "400, 10, -1 in world", "4",
                "300, 64, 0 in world", "true", "false"), NOTES);
    }

    @Test
    void flagsParentsAndMembersDecideWhatIsInForce() {
        enter("law", 500);
        assertEquals(List.of("deny", "shop, town", "law", "false", "", "false", "true", "law, town"), NOTES);
    }

    @Test
    void claimsOwnersAndMembers() {
        run("move bob 0 64 0");
        run("move cid 605 64 5");
        enter("club", 600);
        assertEquals(List.of("club_2", "club_2", "", "bob", "cid", ""), NOTES);
    }

    @Test
    void deniedBuildingAndPvpFireTheirEvents() {
        run("define vault 700 60 0 710 70 10");
        enter("core", 702);
        // Priority 1 sorts core ahead of vault, which stays at priority 0, in queries at 702, 64,
        // 0.
        PLUGIN.change(null, "core", "priority", 1);
        PLUGIN.setFlag(null, "vault", "pvp", "deny");
        run("break ann 702 64 0");
        run("place ann 702 64 0");
        run("move bob 705 64 5");
        run("hit ann bob");
        assertEquals(List.of("break", "core", "702, 64, 0 in world", "place", "core", "702, 64, 0 in world", "bob"), NOTES);
    }

    @Test
    void badWritesAndScriptsAreErrorsThatSayWhat() {
        enter("e1", 800);
        enter("e2", 801);
        // After this, e2 is e1's parent, so the next call would close a loop.
        PLUGIN.change(null, "e1", "parent", "e2");
        fails("guard region 'e1' as parent of 'e2' makes a loop", () -> PLUGIN.change(null, "e2", "parent", "e1"));
        fails("no guard region 'nowhere'", () -> PLUGIN.add(null, "ann", "nowhere", true));
        fails("unknown guard flag 'fly'", () -> PLUGIN.setFlag(null, "e1", "fly", "allow"));
        fails("guard flag 'pvp' refuses 'maybe'", () -> PLUGIN.setFlag(null, "e1", "pvp", "maybe"));
        // Each fails at load: a header without ':', a statement before any header, and two headers
        // that load rejects.
        for (String bad : List.of("on guard pvp\n", "\n  note 1\n", "on guard pvp denied 1 2:\n", "on guard build:\n"))
            assertThrows(IllegalArgumentException.class, () -> ZenleNixAPI.load(bad));
        // Only a.znx warns, so test.znx loaded without errors.
        assertEquals(List.of("a.znx: line 2: unknown statement at 'oops'"), WARNINGS);
    }
}
