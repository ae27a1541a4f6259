/*
 * Gives the personal center's display page its title from the setting_display string and the
 * selection value 42, which IconSizeFragment also returns.
 */
package com.renvenix.x431pro.activity.setting;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The display page of the personal center.
 */
public class DisplayFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_display);
    }

    @Override
    public int getSelectItem() {
        return 42;
    }
}
