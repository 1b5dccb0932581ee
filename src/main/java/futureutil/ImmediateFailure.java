/*
 * Future that is already failed with the given error when constructed.
 */
package futureutil;

public class ImmediateFailure extends concurrent.ResultFuture {
    public ImmediateFailure(Throwable error, int kind) {
        completeExceptionally(error);
    }
}
