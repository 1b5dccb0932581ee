/*
 * Single-constant enum that also serves as an events.Listener value.
 */
package blur;

public enum BlurStyle implements events.Listener {
    DEFAULT
}
