package com.renvenix.x431pro.activity.setting;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The free upgrade period page of the personal center.
 */
public class DiagsoftRewardFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_free_upgrade_period);
    }

    @Override
    public int getSelectItem() {
        return 35;
    }
}
