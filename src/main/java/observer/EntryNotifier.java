/*
 * Forwards a map entry's key and value to a StreamObserver's onUpdate.
 */
package observer;

import java.util.Map;

public class EntryNotifier {
    public void notifyEntry(video.StreamObserver observer, Map.Entry entry) {
        observer.onUpdate(entry.getKey(), entry.getValue());
    }
}
