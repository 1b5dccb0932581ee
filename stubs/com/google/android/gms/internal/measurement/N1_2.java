// Stand-in for Play services' location client state.
package com.google.android.gms.internal.measurement;

public class N1_2 {
    public boolean E;
    public Object F;
    public Object G;
}
