package app.diag.pro.listener;

import android.view.View;

/**
 * Clicks on a page's bottom menu, by button index; a page handles them under either name.
 */
public abstract class BottomMenuListener {

    public void onItemClick(int index, View view) {
        onMenuItemClick(index, view);
    }

    public void onMenuItemClick(int index, View view) {
    }
}
