/*
 * Plain settings bag that CodecEncoder turns into a MediaFormat. A profile of -1 means no profile
 * is set.
 */
package codec;

import android.util.Size;

public class EncoderConfig {
    public String mimeType;
    public int profile;
    public Object inputTimebase;
    public Size resolution;
    public int colorFormat;
    public DataSpace dataSpace;
    public int frameRate;
    public int captureFrameRate;
    public int keyFrameInterval;
    public int bitrate;
}
