// Stand-in for the Paper server API: the options of a whole configuration; only the character
// that joins the keys of a path is kept.
package org.bukkit.configuration;

public class ConfigurationOptions {

    char pathSeparator = '.';

    public ConfigurationOptions pathSeparator(char value) {
        pathSeparator = value;
        return this;
    }
}
