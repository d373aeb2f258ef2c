// Stand-in for WorldGuard's block event base.
package com.sk89q.worldguard.bukkit.event.block;

import com.sk89q.worldguard.bukkit.cause.Cause;
import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class AbstractBlockEvent extends Event {
    private final Cause cause;
    private final Block block;
    private Result result = Result.DEFAULT;

    AbstractBlockEvent(Cause cause, Block block) { this.cause = cause; this.block = block; }

    public Cause getCause() { return cause; }
    /**
     * Always one block here; WorldGuard's event can carry several.
     */
    public List<Block> getBlocks() { return List.of(block); }
    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }
}
