/*
 * Client context type with no state or behaviour.
 */
package client;

public class Context {
}
