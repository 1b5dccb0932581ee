/*
 * Toolbar delegate holding a Window and toolbar; dismissMenu reports feature 108 closed to the
 * window callback, doing nothing when none is set.
 */
package toolbar;

import android.view.Window;
import androidx.appcompat.view.menu.MenuBuilder;

public class ToolbarDelegate {
    public Window window;
    public DecorToolbar toolbar;

    public void dismissMenu(MenuBuilder menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
