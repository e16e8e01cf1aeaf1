// Stand-in for the Bukkit API's PluginManager: registers a listener's @EventHandler methods and calls them for events.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class)) {
                continue;
            }
            try {
                HandlerList list = (HandlerList) method.getParameterTypes()[0].getMethod("getHandlerList").invoke(null);
                list.handlers.add(event -> {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        // A handler's failure is rethrown to the caller in this stub, whereas
                        // Bukkit logs it and still runs the remaining handlers.
                        throw new IllegalStateException(method.getName() + " failed", e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(method + " handles no event", e);
            }
        }
    }

    public void callEvent(Event event) {
        event.getHandlers().handlers.forEach(handler -> handler.accept(event));
    }
}
