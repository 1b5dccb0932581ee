/*
 * Holds a settings-request state guard in a public field.
 */
package location;

public class ClientHolder {
    public com.google.android.gms.internal.measurement.SettingsRequestState guard;
}
