// Stand-in for the Bukkit API's HandlerList: the handlers registered for one event type.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HandlerList {
    public final List<Consumer<Event>> handlers = new ArrayList<>();
}
