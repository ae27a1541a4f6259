package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The sample data stream page of the personal center.
 */
public class ShowSampleDSFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_sample_ds);
    }

    @Override
    public int getSelectItem() {
        return 31;
    }
}
