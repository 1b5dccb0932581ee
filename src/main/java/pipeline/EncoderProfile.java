/*
 * Profile whose bitrate ProfileConfigSupplier scales by its width and height.
 */
package pipeline;

public class EncoderProfile {
    public String mimeType;
    public int profile;
    public int bitrate;
    public int width;
    public int height;
}
