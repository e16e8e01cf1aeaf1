// Stand-in for the Bukkit API's WeatherChangeEvent: a world's storm starts or ends.
package org.bukkit.event.weather;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class WeatherChangeEvent extends Event {
    private static final HandlerList handlers = new HandlerList();
    private final boolean to;

    public WeatherChangeEvent(boolean to) {
        this.to = to;
    }

    public boolean toWeatherState() {
        return to;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
