/*
 * Holds an Android Context and converts language tags to Locale objects.
 */
package localization;

import android.content.Context;
import java.util.Locale;

public class Localizer {
    public Context context;

    public Localizer(Context context) {
        this.context = context;
    }

    // Accepts "fr", "fr-CA" and "fr_CA".
    public static Locale toLocale(String language) {
        String[] parts = language.split("[-_]");
        // Parts after the second are dropped, so "zh-Hant-TW" gives language zh and country Hant.
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
