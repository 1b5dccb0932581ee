/*
 * Camera view exposing an id and its state as LiveData.
 */
package pipeline;

public interface CameraHandle {
    String getId();

    androidx.lifecycle.LiveData getStateData();
}
