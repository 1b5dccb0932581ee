// Stand-in for AndroidX Lifecycle's live data.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class A_2 {
    public List observers = new ArrayList();

    public void j(D_2 observer) {
        observers.add(observer);
    }
}
