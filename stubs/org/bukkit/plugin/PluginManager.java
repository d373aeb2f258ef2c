// Stand-in for Bukkit's PluginManager, for one plugin.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Level;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();
    private JavaPlugin plugin;

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        this.plugin = plugin;
        for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
    }

    /** Calls the handlers that take the event, logging their exceptions as a server does. */
    public void callEvent(Event event) {
        handlers.forEach((m, listener) -> {
            try {
                m.setAccessible(true);
                if (m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
                plugin.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + plugin.getName(), e.getCause());
            }
        });
    }
}
