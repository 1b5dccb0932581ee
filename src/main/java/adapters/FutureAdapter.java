/*
 * Turns a callback-style resolver into a PendingFuture. The resolver gets a fresh completer, and
 * any exception it throws fails that future instead of propagating to the caller.
 */
package adapters;

import futures.FutureCompleter;
import futures.PendingFuture;

public final class FutureAdapter {
    public interface Resolver {
        Object attach(FutureCompleter completer) throws Exception;
    }

    public static PendingFuture create(Resolver resolver) {
        FutureCompleter completer = new FutureCompleter();
        try {
            resolver.attach(completer);
        } catch (Exception e) {
            completer.fail(e);
        }
        return completer.future;
    }
}
