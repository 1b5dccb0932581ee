/*
 * Message codec choices for channels; only a string codec is defined.
 */
package channels;

public enum Codecs {
    STRING
}
