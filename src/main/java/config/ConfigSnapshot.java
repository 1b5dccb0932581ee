/*
 * Pairs config values with personalization metadata as two JSON objects.
 */
package config;

import org.json.JSONObject;

public class ConfigSnapshot {
    public JSONObject personalizationMetadata;
    public JSONObject values;
}
