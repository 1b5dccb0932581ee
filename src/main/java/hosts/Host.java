/*
 * Host that holds one Resolver.
 */
package hosts;

public class Host {
    public Resolver resolver;
}
