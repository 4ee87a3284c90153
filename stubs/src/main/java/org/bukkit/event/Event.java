// Stand-in for the Paper server API: the base of every event. Unlike Paper, every event can be
// cancelled here; only the cancellable ones are cancelled by the plugin.
package org.bukkit.event;

public class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
