/*
 * Holds a single Request in a public field.
 */
package api;

public class Store {
    public Request request;
}
