/*
 * Gives the personal center's general settings page its title from the setting_general string and
 * the fixed selection value 28 for BaseFragment.
 */
package com.renvenix.x431pro.activity.setting.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The general settings page of the personal center.
 */
public class GeneralFragmentForMacto extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_general);
    }

    @Override
    public int getSelectItem() {
        return 28;
    }
}
