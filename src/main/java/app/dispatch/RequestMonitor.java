/*
 * Holds a mutable, untyped list of listeners, empty at construction.
 */
package app.dispatch;

import java.util.ArrayList;
import java.util.List;

public class RequestMonitor {
    public List listeners = new ArrayList();
}
