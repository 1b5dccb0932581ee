/*
 * Settings request type adding nothing to the parcelable RequestData.
 */
package settingsrequests;

public class SettingsRequest extends parcels.RequestData {
}
