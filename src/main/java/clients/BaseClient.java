/*
 * Client base that holds one untyped service object, returned by getService.
 */
package clients;

public class BaseClient {
    public Object service;

    public Object getService() {
        return service;
    }
}
