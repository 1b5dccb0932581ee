// Stand-in for AndroidX Fragment's IntentSender launch record.
package androidx.fragment.app;

public class O_2 {
    public String E;
    public int F;
}
