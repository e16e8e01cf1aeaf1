// Stand-in for the Bukkit API's Event: each event type keeps its handlers in a static HandlerList.
package org.bukkit.event;

public abstract class Event {
    public abstract HandlerList getHandlers();
}
