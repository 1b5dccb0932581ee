package recorder;

public class SurfaceRequestTask {
    public VideoRecorder recorder;
}
