// Stand-in for Bukkit's Event.
package org.bukkit.event;

public abstract class Event {
    /**
     * Unlike Bukkit's Event.Result, this has no ALLOW.
     */
    public enum Result { DENY, DEFAULT }
}
