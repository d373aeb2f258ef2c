package dev.zenlenix.runtime;

import java.util.Map;
import java.util.UUID;

/** What one run of a handler sees; the player may be null. */
public final class ExecutionContext {
    public final Host host;
    public final UUID player;
    /**
     * The map is kept as given, not copied; handlers of one fire share it.
     */
    public final Map<String, Object> locals;

    public ExecutionContext(Host host, UUID player, Map<String, Object> locals) { this.host = host; this.player = player; this.locals = locals; }
}
