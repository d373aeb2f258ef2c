// Stand-in for Bukkit's World, whose blocks are air until set; a new one joins the server.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

public final class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
        Bukkit.worlds.put(name, this);
    }

    public String getName() { return name; }
    public int getMinHeight() { return -64; }
    public int getMaxHeight() { return 320; }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(new Location(this, x, y, z)));
    }

    public List<Player> getPlayers() {
        return Bukkit.players.values().stream().filter(p -> p.getLocation() != null && p.getWorld() == this).toList();
    }
}
