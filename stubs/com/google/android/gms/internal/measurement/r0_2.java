// Stand-in for Play services' measurement client.
package com.google.android.gms.internal.measurement;

public class r0_2 {
    public String userId;

    public void c(Runnable task) {
        task.run();
    }
}
