// Stand-in for Bukkit's World.
package org.bukkit;

public final class World {
    private final String name;

    public World(String name) { this.name = name; }

    public String getName() { return name; }
    /**
     * Fixed heights; Bukkit's follow the dimension.
     */
    public int getMinHeight() { return -64; }
    public int getMaxHeight() { return 320; }
}
