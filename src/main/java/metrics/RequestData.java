/*
 * Declares an empty metrics type with no fields or methods.
 */
package metrics;

public class RequestData {
}
