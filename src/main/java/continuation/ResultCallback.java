/*
 * Continuation that is resumed with a value or failed with a Throwable.
 */
package continuation;

public interface ResultCallback {
    void resume(Object value);

    void fail(Throwable error);
}
