// Stand-in for Bukkit's Block.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.block.data.BlockData;

public final class Block {
    private final Location location;
    private BlockData data = () -> "air";

    public Block(Location location) { this.location = location; }

    public Location getLocation() { return location; }
    public BlockData getBlockData() { return data; }
    public void setBlockData(BlockData data) { this.data = data; }
}
