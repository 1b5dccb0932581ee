/*
 * Client type that adds nothing to BaseClient's stored service object.
 */
package binder;

public class BinderClient extends clients.BaseClient {
}
