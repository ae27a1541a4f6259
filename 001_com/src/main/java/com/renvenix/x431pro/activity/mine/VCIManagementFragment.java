package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The my connectors page of the personal center.
 */
public class VCIManagementFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_vci_manager);
    }

    @Override
    public int getSelectItem() {
        return 53;
    }
}
