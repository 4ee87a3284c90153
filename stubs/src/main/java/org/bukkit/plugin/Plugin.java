// Stand-in for the Paper server API: a loaded plugin, as the owner of listeners, tasks and
// metadata.
package org.bukkit.plugin;

public interface Plugin {
}
