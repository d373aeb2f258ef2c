package dev.zenlenix.runtime;

/** The platform's actions that statements call by name. */
public interface Host {
    void act(ExecutionContext ctx, String action, Object[] args);
}
