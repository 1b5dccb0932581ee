/*
 * Static helpers: one builds an emoji FontConfig from the first content provider answering the
 * load-font intent, the other reads a ResultFuture's value.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import concurrent.ResultFuture;
import emoji.FontConfig;
import emoji.FontLoader;
import java.util.List;

public final class Support {
    // Null when no content provider answers the emoji font action.
    public static FontConfig createFontConfig(Context context) {
        List<ResolveInfo> providers = context.getPackageManager().queryIntentContentProviders(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), 0);
        if (providers.isEmpty()) {
            return null;
        }
        // When several providers answer, only the first one's authority is used.
        return new FontConfig(new FontLoader(context, providers.get(0).providerInfo.authority));
    }

    public static Object awaitTask(ResultFuture task) throws Exception {
        // Passes on whatever get returns or throws.
        return task.get();
    }
}
