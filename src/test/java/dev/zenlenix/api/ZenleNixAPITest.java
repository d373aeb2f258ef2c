package dev.zenlenix.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.zenlenix.lang.Node;
import dev.zenlenix.lang.Values;
import dev.zenlenix.runtime.ExecutionContext;
import dev.zenlenix.runtime.LocationValue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ZenleNixAPITest {
    static final List<String> notes = new ArrayList<>();

    @BeforeAll
    static void register() {
        ZenleNixAPI.registerEvent("test", new String[] { "test ping", "test error" });
        ZenleNixAPI.registerStatement("test", new ZenleNixAPI.StatementRule() {
            public boolean matches(Reader line) { return line.peekWord("note"); }
            public Node.Statement parse(Reader line) {
                line.expectWord("note");
                Node.Expression value = line.value();
                return ctx -> notes.add(Values.text(value.eval(ctx)));
            }
        });
    }

    @Test
    void firedHandlersRunTheirStatementsForTheirSubject() {
        ZenleNixAPI.load("""
                # a comment
                on test ping:
                    note the "any"

                on test ping "spawn":
                    note region
                    note 3
                """);
        ZenleNixAPI.fire("test ping", "SPAWN", Map.of("region", "spawn"), null);
        ZenleNixAPI.fire("test ping", "market", Map.of("region", "market"), null);
        assertEquals(List.of("any", "spawn", "3", "any"), notes);
    }

    @Test
    void errorsNameTheLineAndLoadNothing() {
        assertEquals("line 3: unknown statement at 'shout'", assertThrows(IllegalArgumentException.class,
                () -> ZenleNixAPI.load("on test error:\n    note 1\n    shout 2\n")).getMessage());
        assertEquals("line 1: unknown event at 'test'", assertThrows(IllegalArgumentException.class,
                () -> ZenleNixAPI.load("on test pong:\n    note 1\n")).getMessage());
        assertEquals("line 2: unexpected '2'", assertThrows(IllegalArgumentException.class,
                () -> ZenleNixAPI.load("on test error:\n    note 1 2\n")).getMessage());
        assertEquals("line 1: expected ':' at the end", assertThrows(IllegalArgumentException.class,
                () -> ZenleNixAPI.load("on test error\n    note 1\n")).getMessage());
        ZenleNixAPI.fire("test error", "", Map.of(), null);
        assertFalse(notes.contains("1"));
        Reader line = new Reader("note \"to\"");
        assertEquals("expected 'to' but found 'note'",
                assertThrows(IllegalArgumentException.class, () -> line.expectWord("to")).getMessage());
    }

    @Test
    void valuesTakeTheirForms() {
        Reader line = new Reader("location 1, -2.5, 3 in \"world\" location player \"the\" true 4.0 nothing");
        ExecutionContext ctx = new ExecutionContext(null, new UUID(0, 1), Map.of("location", "here"));
        LocationValue at = (LocationValue) line.value().eval(ctx);
        assertEquals(List.of("world", 1, -3, 3), List.of(at.world, at.x, at.y, at.z));
        assertEquals(List.of("here", ctx.player, "the", true, "4"), List.of(line.value().eval(ctx),
                line.value().eval(ctx), line.value().eval(ctx), line.value().eval(ctx), Values.text(line.value().eval(ctx))));
        assertNull(line.value().eval(ctx));
        assertEquals("a, 2", Values.text(List.of("a", 2.0)));
        assertEquals("x", new Reader("add a to b to x").wordAfterLast("TO"));
    }
}
