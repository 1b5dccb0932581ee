/*
 * Receives the result of an intent sender launch as an Object.
 */
package results;

public interface SenderResultHandler {
    void onIntentSenderResult(Object result);
}
