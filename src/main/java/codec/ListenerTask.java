/*
 * Runnable that calls one EncoderListener method chosen by kind. Only kind 1 does anything, and it
 * announces that encoding has started.
 */
package codec;

public class ListenerTask implements Runnable {
    private final EncoderListener listener;
    public final int kind;

    public ListenerTask(EncoderListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            listener.onEncodeStart();
        }
    }
}
