/*
 * Pairs an interface descriptor string with a remote IBinder.
 */
package binder;

import android.os.IBinder;

public class Proxy {
    public String descriptor;
    public IBinder remote;
}
