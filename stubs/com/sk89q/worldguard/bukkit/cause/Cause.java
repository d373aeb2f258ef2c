// Stand-in for WorldGuard's Cause.
package com.sk89q.worldguard.bukkit.cause;

import java.util.List;
import org.bukkit.entity.Player;

public record Cause(List<Object> causes) {
    public Player getFirstPlayer() { return (Player) causes.stream().filter(c -> c instanceof Player).findFirst().orElse(null); }
}
