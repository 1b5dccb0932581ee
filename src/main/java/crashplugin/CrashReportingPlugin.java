package crashplugin;

import app.CoreApp;

public class CrashReportingPlugin {
    // True unless the app turned collection off.
    public static boolean isCollectionEnabled(CrashReportingPlugin plugin, CoreApp app) {
        Boolean enabled = app.dataCollectionEnabled();
        return enabled == null || enabled;
    }
}
