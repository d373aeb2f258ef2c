// Stand-in for WorldGuard's StringFlag.
package com.sk89q.worldguard.protection.flags;

public final class StringFlag extends Flag<String> {
    StringFlag(String name) { super(name); }

    public String unmarshal(Object o) { return o instanceof String s ? s : null; }
}
