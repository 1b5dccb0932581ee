// Stand-in for AppCompat's menu builder callback.
package o;

import android.view.MenuItem;

public interface x_2 {
    boolean onMenuItemClicked(m_2 menu, MenuItem item);

    void togglePanel(m_2 menu);
}
