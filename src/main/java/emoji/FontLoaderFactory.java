/*
 * Holds an Android Context in a public field.
 */
package emoji;

public class FontLoaderFactory {
    public android.content.Context context;
}
