package connector;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EventConnectorImpl implements EventConnector {
    // Each logged event as [origin, name, params], in order, for the analytics service to take.
    public final List events = new ArrayList();

    /**
     * params is kept by reference, so later changes to the bundle show in the recorded event.
     */
    public void logEvent(String origin, String name, Bundle params) {
        events.add(Arrays.asList(origin, name, params));
    }
}
