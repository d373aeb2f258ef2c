// Stand-in for WorldGuard's Flags.
package com.sk89q.worldguard.protection.flags;

/**
 * Declares only three of WorldGuard's many flags.
 */
public final class Flags {
    public static final StateFlag BUILD = new StateFlag("build"), PVP = new StateFlag("pvp");
    public static final StringFlag GREET_MESSAGE = new StringFlag("greeting");
}
