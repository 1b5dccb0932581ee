/*
 * Marker interface for event connectors, declaring no methods.
 */
package connector;

public interface EventConnector {
}
