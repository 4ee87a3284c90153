// Stand-in for the Paper server API: a section of a YAML file, as the nested maps that SnakeYAML
// reads and writes. Paths are keys joined by the options' separator, a dot unless set.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

    protected final Map<String, Object> values;
    protected final ConfigurationOptions options;

    protected ConfigurationSection(Map<String, Object> values, ConfigurationOptions options) {
        this.values = values;
        this.options = options;
    }

    /** A null value removes the path. */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        int dot = path.indexOf(options.pathSeparator);
        if (dot < 0) {
            if (value == null) values.remove(path);
            else values.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        if (!(values.get(key) instanceof Map)) values.put(key, new LinkedHashMap<String, Object>());
        new ConfigurationSection((Map<String, Object>) values.get(key), options)
                .set(path.substring(dot + 1), value);
    }

    private Object get(String path) {
        int dot = path.indexOf(options.pathSeparator);
        if (dot < 0) return values.get(path);
        ConfigurationSection child = getConfigurationSection(path.substring(0, dot));
        return child == null ? null : child.get(path.substring(dot + 1));
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> map ? new ConfigurationSection((Map<String, Object>) map, options) : null;
    }

    /** The keys in file order; deep keys are not offered. */
    public Set<String> getKeys(boolean deep) {
        return new LinkedHashSet<>(values.keySet());
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) {
        return get(path) instanceof Number number ? number.intValue() : 0;
    }
}
