package com.renvenix.x431pro.activity.wallet;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The report rewards page of the personal center.
 */
public class WalletRewardFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_report_reward);
    }
}
