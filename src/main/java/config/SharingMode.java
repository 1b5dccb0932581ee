/*
 * Sharing modes; only stream sharing is defined.
 */
package config;

public enum SharingMode {
    STREAM_SHARING
}
