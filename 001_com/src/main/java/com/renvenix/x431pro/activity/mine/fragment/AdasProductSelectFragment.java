/*
 * Gives the ADAS equipment page its title and a fixed select-item value of 75.
 */
package com.renvenix.x431pro.activity.mine.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The ADAS equipment page of the personal center.
 */
public class AdasProductSelectFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_adas_equipment);
    }

    @Override
    public int getSelectItem() {
        return 75;
    }
}
