/*
 * Callback contract that receives a failure as a Throwable.
 */
package api;

public interface ErrorHandler {
    void onError(Throwable error);
}
