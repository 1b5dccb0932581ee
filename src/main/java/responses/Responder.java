/*
 * Static helpers that pass a value or an error straight to a ResultCallback's resume or fail.
 */
package responses;

import continuation.ResultCallback;

public final class Responder {
    public static void resume(Object value, ResultCallback callback) {
        callback.resume(value);
    }

    public static void fail(Throwable error, ResultCallback callback) {
        callback.fail(error);
    }
}
