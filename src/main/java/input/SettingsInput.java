/*
 * Supplies wall-clock time in milliseconds through an overridable method.
 */
package input;

public class SettingsInput {
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
