/*
 * Copies a Config's entries into a new Config; the values themselves are shared, not copied.
 */
package config;

public final class Configs {
    public static Config copyOf(Config source) {
        Config copy = new Config();
        copy.values.putAll(source.values);
        return copy;
    }
}
