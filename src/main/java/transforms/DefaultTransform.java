/*
 * Settings transform that ignores the JSON and returns a one-hour cache with report collection on.
 */
package transforms;

import input.SettingsInput;
import org.json.JSONObject;
import settings.Settings;

public class DefaultTransform implements settings.Transform {
    public DefaultTransform(int kind) {
    }

    @Override
    public Settings parse(SettingsInput input, JSONObject json) {
        Settings settings = new Settings();
        settings.cacheDurationSeconds = 3600;
        settings.collectReports = true;
        // With long math, a clock at 1000 ms gives an expiry of 1000 + 3600 × 1000 = 3,601,000.
        settings.expiresAtMillis = input.currentTimeMillis() + settings.cacheDurationSeconds * 1000L;
        return settings;
    }
}
