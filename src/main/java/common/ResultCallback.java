/*
 * Callback that reports an error as a code, a message and a details object.
 */
package common;

public interface ResultCallback {
    void error(String code, String message, Object details);
}
