package dev.zenlenix.lang;

import dev.zenlenix.runtime.ExecutionContext;

/** The parsed parts of a script. */
public interface Node {
    interface Expression { Object eval(ExecutionContext ctx); }

    interface Statement { void run(ExecutionContext ctx); }
}
