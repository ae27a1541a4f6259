package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The upload reports again page of the personal center.
 */
public class ReuploadAsTechReportFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_astech_reload);
    }

    @Override
    public int getSelectItem() {
        return 83;
    }
}
