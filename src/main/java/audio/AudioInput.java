/*
 * Holds audio input state, starting at 1, with its callback executor and callback.
 */
package audio;

public class AudioInput {
    public int state = 1;
    public executors.SerialExecutor callbackExecutor;
    public callbacks.MultiCallback callback;
}
