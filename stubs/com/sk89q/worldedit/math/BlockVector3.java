// Stand-in for WorldEdit's BlockVector3.
package com.sk89q.worldedit.math;

public record BlockVector3(int getX, int getY, int getZ) {
    public static BlockVector3 at(int x, int y, int z) { return new BlockVector3(x, y, z); }
    public BlockVector3 add(BlockVector3 o) { return at(getX + o.getX, getY + o.getY, getZ + o.getZ); }
    public BlockVector3 subtract(BlockVector3 o) { return at(getX - o.getX, getY - o.getY, getZ - o.getZ); }
    public BlockVector3 divide(int n) { return at(getX / n, getY / n, getZ / n); }
}
