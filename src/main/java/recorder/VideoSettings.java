/*
 * Video mime type and bitrate settings, both mutable.
 */
package recorder;

public class VideoSettings {
    public String mimeType;
    public int bitrate;
}
