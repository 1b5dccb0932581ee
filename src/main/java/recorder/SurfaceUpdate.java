package recorder;

public class SurfaceUpdate {
}
