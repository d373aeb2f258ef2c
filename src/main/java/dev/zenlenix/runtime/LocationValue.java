/*
 * Holds a block position as a world name with integer coordinates; toString gives forms like "100,
 * 64, 0 in world" that notes compare.
 */
package dev.zenlenix.runtime;

/** A block in a world. */
public final class LocationValue {
    public final String world;
    public final int x, y, z;

    public LocationValue(String world, int x, int y, int z) { this.world = world; this.x = x; this.y = y; this.z = z; }

    @Override
    public String toString() { return x + ", " + y + ", " + z + " in " + world; }
}
