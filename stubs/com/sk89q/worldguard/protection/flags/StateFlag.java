// Stand-in for WorldGuard's StateFlag.
package com.sk89q.worldguard.protection.flags;

public final class StateFlag extends Flag<StateFlag.State> {
    public enum State { ALLOW, DENY }

    /**
     * Takes no default state, unlike WorldGuard's StateFlag, whose constructor sets one.
     */
    StateFlag(String name) { super(name); }

    public State unmarshal(Object o) {
        for (State s : State.values()) if (s.name().equalsIgnoreCase(String.valueOf(o))) return s;
        return null;
    }
}
