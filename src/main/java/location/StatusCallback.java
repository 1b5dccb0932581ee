/*
 * Binds a status reply to a pending result through ResultBinder.
 */
package location;

public class StatusCallback extends replies.ResultBinder {
    public StatusCallback(int kind, pending.PendingResult result) {
        super(result);
    }
}
