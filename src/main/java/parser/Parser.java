/*
 * Marker interface for parsers; it declares no methods to implement.
 */
package parser;

public interface Parser {
}
