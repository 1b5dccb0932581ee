/*
 * Pairs an untyped target object with an integer kind.
 */
package handlers;

public class MessageHandler {
    public final Object target;
    public final int kind;

    public MessageHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
