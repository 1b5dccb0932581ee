/*
 * Message describing an app: its name, options, collection flag and plugin constants.
 */
package coreplugin;

import java.util.Map;

public class AppMessage {
    public String name;
    public OptionsMessage options;
    public Boolean dataCollectionEnabled;
    public Map pluginConstants;
}
