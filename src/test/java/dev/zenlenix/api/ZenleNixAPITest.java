package dev.zenlenix.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import dev.zenlenix.lang.Node;
import dev.zenlenix.lang.Values;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
        ZenleNixAPI.fire("test error", "", Map.of(), null);
        assertFalse(notes.contains("1"));
        Reader line = new Reader("note \"to\"");
        assertEquals("expected 'to' but found 'note'",
                assertThrows(IllegalArgumentException.class, () -> line.expectWord("to")).getMessage());
    }
}
