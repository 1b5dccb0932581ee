/*
 * Encoder data space setting: left unset or standard.
 */
package codec;

public enum DataSpace {
    UNSET,
    STANDARD
}
