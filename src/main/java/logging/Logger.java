/*
 * Reports a message with a level and an error.
 */
package logging;

public interface Logger {
    void report(int level, String message, Throwable error);
}
