// Stand-in for Firebase Performance's session manager.
package com.google.firebase.perf.session;

import android.content.Context;
import app.dispatch.SessionParams;

public class SessionManager {
    public Context context;
    public SessionParams session;

    public static void initializeGauges(SessionManager manager, Context context, SessionParams params) {
        manager.context = context;
        manager.session = params;
    }
}
