// Stand-in for the Paper server API: the stand-in server fires everything on its one thread, so
// a task for the server thread runs at once.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    public void runTask(Plugin plugin, Runnable task) {
        task.run();
    }
}
