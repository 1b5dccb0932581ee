/*
 * Holds a Host and a host Registry in public fields.
 */
package control;

public class Controller {
    public hosts.Host host;
    public hosts.Registry registry;
}
