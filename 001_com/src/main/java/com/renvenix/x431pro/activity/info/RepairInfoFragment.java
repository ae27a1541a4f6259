package com.renvenix.x431pro.activity.info;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The favorites page of the personal center.
 */
public class RepairInfoFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_favorites);
    }
}
