/*
 * Helpers over ResultFuture. addCallback delivers an outcome to a handler through an executor, and
 * detached returns a future that mirrors another one.
 */
package futureutil;

import api.ResultHandler;
import concurrent.ResultFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.Executor;

public final class FutureChains {
    public static void addCallback(ResultFuture future, ResultHandler callback, Executor executor) {
        future.whenComplete((result, error) -> executor.execute(() -> {
            if (error == null) {
                callback.onResult(result);
            } else {
                // Unwraps CompletionException so the handler sees the original cause, such as an
                // IOException thrown by an upstream stage.
                callback.onError(error instanceof CompletionException && error.getCause() != null ? error.getCause() : error);
            }
        }));
    }

    // Cancelling the returned future leaves the given one running.
    public static ResultFuture detached(ResultFuture future) {
        ResultFuture detached = new ResultFuture();
        future.whenComplete((result, error) -> {
            if (error == null) {
                detached.complete(result);
            } else {
                // Cancelling the source arrives here as a CancellationException, which fails the
                // copy in the same way.
                detached.completeExceptionally(error);
            }
        });
        return detached;
    }
}
