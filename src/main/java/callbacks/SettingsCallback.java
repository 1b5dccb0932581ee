/*
 * Callback that delivers one settings response.
 */
package callbacks;

public interface SettingsCallback {
    void onSettingsResult(settingsrequests.SettingsResponse response);
}
