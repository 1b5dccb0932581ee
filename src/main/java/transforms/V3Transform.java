/*
 * Reads cache duration and report flag from version 3 settings JSON, falling back to 3600 seconds
 * and true.
 */
package transforms;

import input.SettingsInput;
import org.json.JSONObject;
import settings.Settings;

public class V3Transform implements settings.Transform {
    public V3Transform(int kind) {
    }

    @Override
    public Settings parse(SettingsInput input, JSONObject json) {
        Settings settings = new Settings();
        settings.cacheDurationSeconds = json.optInt("cache_duration", 3600);
        JSONObject features = json.optJSONObject("features");
        // True when features or its collect_reports key is missing.
        settings.collectReports = features == null || features.optBoolean("collect_reports", true);
        // For example, a clock at 1000 ms and a cache_duration of 60 give 61000; the 1000L keeps
        // the product in long.
        settings.expiresAtMillis = input.currentTimeMillis() + settings.cacheDurationSeconds * 1000L;
        return settings;
    }
}
