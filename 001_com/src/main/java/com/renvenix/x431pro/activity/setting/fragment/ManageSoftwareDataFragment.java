package com.renvenix.x431pro.activity.setting.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The manage software data page of the personal center.
 */
public class ManageSoftwareDataFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_manage_software_data);
    }

    @Override
    public int getSelectItem() {
        return 80;
    }
}
