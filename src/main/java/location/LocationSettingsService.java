/*
 * Location settings service that adds nothing to its base proxy.
 */
package location;

public class LocationSettingsService extends com.google.android.gms.internal.measurement.BaseProxy {
}
