/*
 * Gives the personal center's about page its title from the setting_about string and the fixed
 * selection value 20 for BaseFragment.
 */
package com.renvenix.x431pro.activity.setting;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The about page of the personal center.
 */
public class AboutFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_about);
    }

    @Override
    public int getSelectItem() {
        return 20;
    }
}
