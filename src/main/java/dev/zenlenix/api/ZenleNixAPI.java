/*
 * Keeps static registries that addons fill (expression rules, statement rules and event names) and
 * the list of loaded handlers that firing runs. load parses a script line by line: an unindented
 * line ending in ':' starts an 'on EVENT [SUBJECT]' handler, and each indented line below it
 * becomes a statement from the first statement rule that matches. A script's handlers join the
 * shared list only if every line parses. Rules and events must be registered before load, since
 * parsing consults them; the host is read at each fire, so it may be set after scripts load.
 */
package dev.zenlenix.api;

import dev.zenlenix.lang.Node;
import dev.zenlenix.lang.Values;
import dev.zenlenix.runtime.ExecutionContext;
import dev.zenlenix.runtime.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The ZenleNix core: addons register syntax and events; the platform loads scripts and fires events. */
public final class ZenleNixAPI {
    /** An expression form: {@code matches} peeks at the line, {@code parse} reads it. */
    public interface ExpressionRule {
        boolean matches(Reader line);
        Node.Expression parse(Reader line);
    }

    public interface StatementRule {
        boolean matches(Reader line);
        Node.Statement parse(Reader line);
    }

    /** An {@code on EVENT [SUBJECT]:} block. */
    private record Handler(String event, Node.Expression subject, List<Node.Statement> statements) {}

    /**
     * Reader.value reads these in registration order and takes the first rule whose matches
     * returns true, so an earlier rule shadows a later one on the same words.
     */
    static final List<ExpressionRule> expressions = new ArrayList<>();
    private static final List<StatementRule> statements = new ArrayList<>();
    private static final List<String> events = new ArrayList<>();
    private static final List<Handler> handlers = new ArrayList<>();
    private static Host host;

    private ZenleNixAPI() {}

    public static void registerExpression(String addon, ExpressionRule rule) {
        expressions.add(rule);
    }

    public static void registerStatement(String addon, StatementRule rule) {
        statements.add(rule);
    }

    public static void registerEvent(String addon, String[] names) {
        events.addAll(List.of(names));
    }

    public static void setHost(Host platform) {
        host = platform;
    }

    /** Loads a script's handlers; on an error, throws "line N: …" and loads none of them. */
    public static void load(String script) {
        List<Handler> loaded = new ArrayList<>();
        // The pattern splits on any line break, so scripts with either Windows or Unix line
        // endings give the same lines.
        String[] lines = script.split("\\R");
        for (int i = 0; i < lines.length; i++) {
            String text = lines[i];
            // Skipped lines still advance i, so error numbers stay those of the file.
            if (text.isBlank() || text.strip().startsWith("#")) continue;
            try {
                // text is not blank here, so charAt(0) exists; any leading whitespace marks a
                // statement, whatever its width.
                boolean header = !Character.isWhitespace(text.charAt(0));
                if (header && !text.strip().endsWith(":")) throw new IllegalArgumentException("expected ':' at the end");
                if (!header && loaded.isEmpty()) throw new IllegalArgumentException("a statement before 'on EVENT:'");
                // Only a header drops its trailing ':'; a statement keeps its indent, which the
                // tokenizer skips anyway.
                Reader line = new Reader(header ? text.strip().replaceFirst(":$", "") : text);
                if (header) loaded.add(header(line));
                else loaded.get(loaded.size() - 1).statements.add(statement(line));
                // Every token must be used, so 'note 1 2' fails with "unexpected '2'" after the
                // statement has parsed '1'.
                if (!line.atEnd()) throw new IllegalArgumentException("unexpected " + line.found());
            } catch (IllegalArgumentException e) {
                throw new IllegalArgumentException("line " + (i + 1) + ": " + e.getMessage(), e);
            }
        }
        // Reached only when no line failed.
        handlers.addAll(loaded);
    }

    private static Handler header(Reader line) {
        line.expectWord("on");
        // Events are tried in registration order and matchWords matches a prefix, so a name
        // registered earlier wins over a longer one that starts with it.
        for (String event : events) {
            if (line.matchWords(event)) return new Handler(event, line.atEnd() ? null : line.value(), new ArrayList<>());
        }
        throw new IllegalArgumentException("unknown event at " + line.found());
    }

    private static Node.Statement statement(Reader line) {
        for (StatementRule rule : statements) {
            if (rule.matches(line)) return rule.parse(line);
        }
        throw new IllegalArgumentException("unknown statement at " + line.found());
    }

    /** Runs every handler of the event whose subject, where it has one, equals this one ignoring case. */
    public static void fire(String event, String subject, Map<String, Object> locals, UUID player) {
        for (Handler handler : handlers) {
            if (!handler.event.equalsIgnoreCase(event)) continue;
            // Each handler gets its own context, but all of them share the same locals map.
            ExecutionContext ctx = new ExecutionContext(host, player, locals);
            // The subject is evaluated at fire time, so it may read the player or locals; a
            // handler without one runs for any subject.
            if (handler.subject == null || Values.text(handler.subject.eval(ctx)).equalsIgnoreCase(subject)) {
                handler.statements.forEach(statement -> statement.run(ctx));
            }
        }
    }
}
