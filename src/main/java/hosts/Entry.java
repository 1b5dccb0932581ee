/*
 * Host entry identified by a single name string.
 */
package hosts;

public class Entry {
    public String name;
}
