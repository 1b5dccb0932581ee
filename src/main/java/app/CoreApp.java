/*
 * Keeps a static registry from name to app that each constructor fills. getDefault reads the app
 * named "[DEFAULT]" from it, or null if none is registered.
 */
package app;

import java.util.HashMap;
import java.util.Map;

public class CoreApp {
    private static final Map<String, CoreApp> apps = new HashMap<>();
    public String name;
    public Map options;
    public Boolean dataCollection;
    public boolean deleted;

    public CoreApp(String name, Map options) {
        this.name = name;
        this.options = options;
        synchronized (apps) {
            // A later app built with the same name replaces the earlier one in the registry.
            apps.put(name, this);
        }
    }

    public static CoreApp getDefault() {
        synchronized (apps) {
            return apps.get("[DEFAULT]");
        }
    }

    public void checkNotDeleted() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }

    public Boolean dataCollectionEnabled() {
        return dataCollection;
    }
}
