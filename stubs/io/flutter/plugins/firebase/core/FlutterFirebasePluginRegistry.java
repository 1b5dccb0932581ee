// Stand-in for FlutterFire's plugin registry.
package io.flutter.plugins.firebase.core;

import app.CoreApp;
import concurrent.ResultFuture;
import java.util.HashMap;
import java.util.Map;

public class FlutterFirebasePluginRegistry {
    public static Map constants = new HashMap();

    /**
     * Ignores app, unlike FlutterFire, which queries registered plugins.
     */
    public static ResultFuture getPluginConstantsForFirebaseApp(CoreApp app) {
        ResultFuture task = new ResultFuture();
        task.complete(new HashMap(constants));
        return task;
    }
}
