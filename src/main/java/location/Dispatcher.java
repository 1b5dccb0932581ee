/*
 * Sends a request tagged with an integer request code.
 */
package location;

public interface Dispatcher {
    void send(api.Request request, int requestCode);
}
