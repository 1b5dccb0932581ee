/*
 * Holds a LoggingState reference in one public, mutable field.
 */
package personalization;

public class Personalization {
    public holders.LoggingState loggingState;
}
