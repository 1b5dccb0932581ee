/*
 * Flow wrapping one Config, fixed at construction and publicly readable.
 */
package streaming;

import config.Config;

public class ConfigFlow implements config.Flow {
    public final Config config;

    public ConfigFlow(Config config) {
        this.config = config;
    }
}
