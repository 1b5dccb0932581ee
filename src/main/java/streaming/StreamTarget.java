/*
 * Stream target type with no members; tests expect it as the target class.
 */
package streaming;

public class StreamTarget {
}
