/*
 * Holds a reference to one RecordingStream in a public field.
 */
package audio;

public class AudioStreamHolder {
    public RecordingStream stream;
}
