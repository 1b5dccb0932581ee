/*
 * Parsed settings: cache duration in seconds, absolute expiry in milliseconds, report flag.
 */
package settings;

public class Settings {
    public int cacheDurationSeconds;
    public long expiresAtMillis;
    public boolean collectReports;
}
