/*
 * ResultBinder subclass passing only its PendingResult to the superclass.
 */
package service;

public class ServiceCallback extends replies.ResultBinder {
    public ServiceCallback(int kind, pending.PendingResult result) {
        super(result);
    }
}
