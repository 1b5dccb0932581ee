// Stand-in for Play services' set-user-id task.
package com.google.android.gms.internal.measurement;

public class SetUserIdTask implements Runnable {
    private final MeasurementClient client;
    private final String userId;

    public SetUserIdTask(MeasurementClient client, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.userId = userId;
    }
}
