/*
 * Empty metrics type declaring no fields or methods of its own.
 */
package metrics;

public class TraceData {
}
