// Stand-in for WorldEdit's World.
package com.sk89q.worldedit.world;

public record World(String name) {}
