/*
 * Listener for stop, progress and progress-change events, each keyed by an int.
 */
package progress;

public interface ProgressListener {
    void onStopped(int i);

    void onProgress(int i);

    void onProgressChanged(int i, float f);
}
