package toolbar;

import android.view.Window;
import o.m_2;

public class ToolbarDelegate {
    public Window window;
    public DecorToolbar toolbar;

    public void dismissMenu(m_2 menu) {
        Window.Callback callback = window.getCallback();
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
