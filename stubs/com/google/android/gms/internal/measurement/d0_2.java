// Stand-in for Play services' set-user-id task.
package com.google.android.gms.internal.measurement;

public class d0_2 implements Runnable {
    private final r0_2 client;
    private final String userId;

    public d0_2(r0_2 client, String userId) {
        this.client = client;
        this.userId = userId;
    }

    @Override
    public void run() {
        client.userId = userId;
    }
}
