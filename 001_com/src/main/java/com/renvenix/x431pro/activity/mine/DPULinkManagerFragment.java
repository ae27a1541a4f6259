package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The connector link management page of the personal center.
 */
public class DPULinkManagerFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_dpu_link);
    }

    @Override
    public int getSelectItem() {
        return 4;
    }
}
