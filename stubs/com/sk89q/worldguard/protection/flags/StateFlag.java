// Stand-in for WorldGuard's StateFlag.
package com.sk89q.worldguard.protection.flags;

public final class StateFlag extends Flag<StateFlag.State> {
    public enum State { ALLOW, DENY }

    public StateFlag(String name) { super(name); }

    public State parseInput(FlagContext context) throws InvalidFlagFormat {
        try {
            return State.valueOf(context.getUserInput().trim().toUpperCase());
        } catch (IllegalArgumentException e) {
            throw new InvalidFlagFormat("expected allow or deny");
        }
    }
}
