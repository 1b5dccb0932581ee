// Stand-in for AppCompat's menu builder and its callback.
package androidx.appcompat.view.menu;

import android.content.Context;
import android.view.MenuItem;

/**
 * Extends the platform's internal menu builder, unlike AppCompat's MenuBuilder, which implements
 * SupportMenu.
 */
public class MenuBuilder extends com.android.internal.view.menu.MenuBuilder {
    public MenuBuilder(Context context) {
        super(context);
    }

    public interface Callback {
        boolean onMenuItemClicked(MenuBuilder menu, MenuItem item);

        void togglePanel(MenuBuilder menu);
    }
}
