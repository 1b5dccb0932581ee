/*
 * Holds a Config with pending updates and a separate list of active updates.
 */
package pipeline;

import java.util.ArrayList;
import java.util.List;

public class SurfaceGroup {
    public Config config = new Config();
    public List activeUpdates = new ArrayList();

    public static class Config {
        public ArrayList pendingUpdates = new ArrayList();
    }
}
