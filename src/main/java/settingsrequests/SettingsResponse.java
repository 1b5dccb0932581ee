/*
 * Settings response type with no fields or methods.
 */
package settingsrequests;

public class SettingsResponse {
}
