package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The diagnose data for debugging page of the personal center.
 */
public class DiagnoseDataForDebugFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_diagnose_data_debug);
    }

    @Override
    public int getSelectItem() {
        return 74;
    }
}
