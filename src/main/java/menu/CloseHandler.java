package menu;

import o.m_2;

public interface CloseHandler {
    void onMenuClosed(m_2 menu, boolean allMenusAreClosing);

    boolean openMenu(m_2 menu);
}
