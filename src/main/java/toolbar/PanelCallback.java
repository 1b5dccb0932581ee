/*
 * Panel callbacks for closing, preparing and opening menus, each keyed by a feature id.
 */
package toolbar;

import android.view.Menu;
import android.view.View;

public interface PanelCallback {
    void onPanelClosed(int featureId, Menu menu);

    boolean onPreparePanel(int featureId, View view, Menu menu);

    boolean onMenuOpened(int featureId, Menu menu);
}
