/*
 * Exposes ResultFuture's complete and completeExceptionally as setResult and setException.
 */
package tasks;

public class ResultSource extends concurrent.ResultFuture {
    public void setResult(Object result) {
        complete(result);
    }

    public void setException(Exception error) {
        completeExceptionally(error);
    }
}
