// Stand-in for WorldGuard's FlagRegistry, over the stand-in flags.
package com.sk89q.worldguard.protection.flags.registry;

import com.sk89q.worldguard.protection.flags.*;
import java.util.stream.Stream;

public final class FlagRegistry {
    public Flag<?> get(String name) {
        return Stream.of(Flags.BUILD, Flags.PVP, Flags.GREET_MESSAGE).filter(f -> f.getName().equalsIgnoreCase(name))
                .findFirst().orElse(null);
    }
}
