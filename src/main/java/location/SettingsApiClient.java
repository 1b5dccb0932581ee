/*
 * Settings client that adds nothing to BaseClient's service holder.
 */
package location;

public class SettingsApiClient extends clients.BaseClient {
}
