// Stand-in for AndroidX EmojiCompat, holding its metadata load callback.
package androidx.emoji2.text;

public class EmojiCompat {
    public abstract static class MetadataRepoLoaderCallback {
        /**
         * Takes an Object here, whereas EmojiCompat's callback receives a MetadataRepo.
         */
        public abstract void onLoaded(Object font);

        public abstract void onFailed(Throwable error);
    }
}
