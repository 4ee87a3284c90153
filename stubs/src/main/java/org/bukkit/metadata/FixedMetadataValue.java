// Stand-in for the Paper server API: a metadata value that does not change. Nothing here reads
// the value back, only whether it is set, so it is not kept.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue extends MetadataValue {

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        super(owningPlugin);
    }
}
