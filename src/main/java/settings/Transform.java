/*
 * Turns a settings JSON object and an input clock into Settings.
 */
package settings;

import input.SettingsInput;
import org.json.JSONException;
import org.json.JSONObject;

public interface Transform {
    Settings parse(SettingsInput input, JSONObject json) throws JSONException;
}
