/*
 * Callback for menus closing and for requests to open a menu.
 */
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface CloseHandler {
    void onMenuClosed(MenuBuilder menu, boolean allMenusAreClosing);

    boolean openMenu(MenuBuilder menu);
}
