/*
 * Holds a FirebaseAnalytics instance in a public, mutable field.
 */
package analyticsplugin;

public class AnalyticsPlugin {
    public com.google.firebase.analytics.FirebaseAnalytics analytics;
}
