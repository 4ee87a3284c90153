// Stand-in for the Paper server API: a metadata value and the plugin that owns it.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class MetadataValue {

    private final Plugin owningPlugin;

    public MetadataValue(Plugin owningPlugin) {
        this.owningPlugin = owningPlugin;
    }

    public Plugin getOwningPlugin() {
        return owningPlugin;
    }
}
