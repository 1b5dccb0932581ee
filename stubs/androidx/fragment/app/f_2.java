// Stand-in for AndroidX Fragment's transition effect.
package androidx.fragment.app;

public class f_2 {
    public Info c;

    public static class Info {
        public f0_2 E;
    }
}
