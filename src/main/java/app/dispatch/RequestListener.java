/*
 * Marker interface for request listeners, declaring no methods.
 */
package app.dispatch;

public interface RequestListener {
}
