/*
 * Callback that receives either a result object or, through ErrorHandler, a failure.
 */
package api;

public interface ResultHandler extends ErrorHandler {
    void onResult(Object result);
}
