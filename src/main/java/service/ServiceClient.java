/*
 * Service client type adding nothing to BaseClient.
 */
package service;

public class ServiceClient extends clients.BaseClient {
}
