// Stand-in for Play services' measurement client.
package com.google.android.gms.internal.measurement;

public class MeasurementClient {
    public String userId;

    public void execute(Runnable task) {
        task.run();
    }
}
