/*
 * Config key that carries only a name.
 */
package config;

public class Option {
    public final String name;

    public Option(String name) {
        this.name = name;
    }
}
