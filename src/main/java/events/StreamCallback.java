/*
 * Callback told whether a recording stream's client is silenced.
 */
package events;

public interface StreamCallback {
    void onSilenced(boolean silenced);
}
