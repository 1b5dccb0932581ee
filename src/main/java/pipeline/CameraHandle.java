package pipeline;

public interface CameraHandle {
    String getId();

    androidx.lifecycle.A_2 getStateData();
}
