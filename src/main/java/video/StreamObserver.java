/*
 * Receives key and value updates, as EntryNotifier sends them from map entries.
 */
package video;

public interface StreamObserver {
    void onUpdate(Object key, Object value);
}
