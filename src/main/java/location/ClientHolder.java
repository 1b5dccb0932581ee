package location;

public class ClientHolder {
    public com.google.android.gms.internal.measurement.N1_2 guard;
}
