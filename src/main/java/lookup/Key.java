/*
 * Lookup key type that carries no state.
 */
package lookup;

public class Key {
}
