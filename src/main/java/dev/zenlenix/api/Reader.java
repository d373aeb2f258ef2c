package dev.zenlenix.api;

import dev.zenlenix.lang.Node;
import dev.zenlenix.lang.Values;
import dev.zenlenix.runtime.LocationValue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads one script line: bare words (matched ignoring case), "quoted texts" and numbers; commas only separate. */
public final class Reader {
    /**
     * A quote opens a token that runs to the next quote or, if none, to the end of the line; other
     * tokens are runs without spaces, commas or quotes.
     */
    private static final Pattern TOKEN = Pattern.compile("\"[^\"]*\"?|[^\\s,\"]+");
    private static final Pattern NUMBER = Pattern.compile("-?\\d+(\\.\\d+)?");

    /** The tokens; a quoted text keeps its opening quote, so it never matches a word. */
    private final List<String> tokens = new ArrayList<>();
    private int pos;

    Reader(String line) {
        // A closing quote is cut only after at least one character, so "ab" keeps "ab and an empty
        // "" keeps one quote, which reads as empty text.
        Matcher m = TOKEN.matcher(line);
        while (m.find()) tokens.add(m.group().replaceFirst("(?<=.)\"$", ""));
    }

    public boolean peekWord(String word) {
        return peekWordAt(0, word);
    }

    public boolean peekWordAt(int i, String word) {
        return pos + i < tokens.size() && tokens.get(pos + i).equalsIgnoreCase(word);
    }

    public boolean matchWord(String word) {
        if (!peekWord(word)) return false;
        pos++;
        return true;
    }

    boolean matchWords(String words) {
        String[] each = words.split(" ");
        // Every word is checked before any is consumed, so a partial match leaves the position
        // where it was.
        for (int i = 0; i < each.length; i++) if (!peekWordAt(i, each[i])) return false;
        pos += each.length;
        return true;
    }

    public void expectWord(String word) {
        if (!matchWord(word)) throw new IllegalArgumentException("expected '" + word + "' but found " + found());
    }

    /** The word after the last {@code word} in the line, in lower case, or null. */
    public String wordAfterLast(String word) {
        for (int i = tokens.size() - 1; i >= 0; i--) {
            if (!tokens.get(i).equalsIgnoreCase(word)) continue;
            // A quote stands for the end of line here, so a last word, or a quoted text after it,
            // gives null.
            String next = i + 1 < tokens.size() ? tokens.get(i + 1) : "\"";
            return next.startsWith("\"") ? null : next.toLowerCase();
        }
        return null;
    }

    /**
     * After an optional "the": the first registered expression that matches, else a quoted
     * text, a number, true/false, {@code location X, Y, Z in W}, {@code player} or an event local.
     */
    public Node.Expression value() {
        // An optional "the" is consumed even when no value follows it.
        matchWord("the");
        // Registered rules are tried first, in registration order, so one can take over a number
        // or a word.
        for (ZenleNixAPI.ExpressionRule rule : ZenleNixAPI.expressions) {
            if (rule.matches(this)) return rule.parse(this);
        }
        if (atEnd()) throw new IllegalArgumentException("expected a value but found end of line");
        String token = tokens.get(pos++);
        if (token.startsWith("\"")) return ctx -> token.substring(1);
        if (NUMBER.matcher(token).matches()) return ctx -> Double.valueOf(token);
        if (token.matches("(?i)true|false")) return ctx -> Boolean.valueOf(token);
        // "location" before a number starts a position; else it is the event local "location"
        if (token.equalsIgnoreCase("location") && !atEnd() && NUMBER.matcher(tokens.get(pos)).matches()) {
            // Each coordinate is a full value; all are floored to blocks only at run time.
            Node.Expression x = value(), y = value(), z = value();
            expectWord("in");
            Node.Expression world = value();
            return ctx -> new LocationValue(Values.text(world.eval(ctx)), block(x.eval(ctx)), block(y.eval(ctx)),
                    block(z.eval(ctx)));
        }
        if (token.equalsIgnoreCase("player")) return ctx -> ctx.player;
        // Any other word names an event local; a missing one gives null at run time.
        return ctx -> ctx.locals.get(token);
    }

    private static int block(Object coordinate) {
        // Floor, not truncation: -0.5 gives block -1.
        return (int) Math.floor(Values.toNumber(coordinate));
    }

    /** A player, a name or a list of these, as a value; no "g:NAME" groups. */
    public Node.Expression audience() {
        return value();
    }

    boolean atEnd() {
        return pos >= tokens.size();
    }

    String found() {
        return atEnd() ? "end of line" : "'" + tokens.get(pos).replaceFirst("^\"", "") + "'";
    }
}
