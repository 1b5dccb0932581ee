/*
 * Creates new flows and exposes a Config.
 */
package config;

public interface FlowFactory {
    Flow createFlow();

    Config getConfig();
}
