/*
 * Holds the VideoSettings for media output, null until assigned.
 */
package recorder;

public class MediaSettings {
    public VideoSettings videoSettings;
}
