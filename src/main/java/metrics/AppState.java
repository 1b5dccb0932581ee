/*
 * Application-state part of a metric record, with no fields.
 */
package metrics;

public class AppState {
}
