/*
 * Reports whether a given lookup key is supported.
 */
package hosts;

public interface Sink {
    boolean isSupported(lookup.Key key);
}
