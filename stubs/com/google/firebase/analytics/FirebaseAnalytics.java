// Stand-in for Firebase Analytics.
package com.google.firebase.analytics;

public class FirebaseAnalytics {
    public com.google.android.gms.internal.measurement.MeasurementClient client;
}
