// Stand-in for AndroidX Lifecycle's live data.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class LiveData {
    public List observers = new ArrayList();

    /**
     * Unlike AndroidX, no main-thread check or value dispatch.
     */
    public void observeForever(Observer observer) {
        observers.add(observer);
    }
}
