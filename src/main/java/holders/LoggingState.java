/*
 * Holds a connector provider and a map of logged choices.
 */
package holders;

import java.util.HashMap;
import java.util.Map;

public class LoggingState {
    public inject.ValueProvider connectorProvider;
    public Map loggedChoices = new HashMap();
}
