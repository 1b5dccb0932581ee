/*
 * Messaging plugin type with no state or behaviour.
 */
package messagingplugin;

public class MessagingPlugin {
}
