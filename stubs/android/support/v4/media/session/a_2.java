// Stand-in for AndroidX EmojiCompat's metadata load callback.
package android.support.v4.media.session;

public abstract class a_2 {
    public abstract void A(Object font);

    public abstract void B(Throwable error);
}
