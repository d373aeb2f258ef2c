// Stand-in for WorldGuard's StringFlag.
package com.sk89q.worldguard.protection.flags;

public final class StringFlag extends Flag<String> {
    public StringFlag(String name) { super(name); }

    public String parseInput(FlagContext context) { return context.getUserInput(); }
}
