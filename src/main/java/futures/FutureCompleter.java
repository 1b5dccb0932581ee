/*
 * Owns one PendingFuture and settles it once; any later value or failure has no effect.
 */
package futures;

public class FutureCompleter {
    public final PendingFuture future = new PendingFuture();

    public void complete(Object value) {
        future.complete(value);
    }

    public void fail(Throwable error) {
        future.completeExceptionally(error);
    }
}
