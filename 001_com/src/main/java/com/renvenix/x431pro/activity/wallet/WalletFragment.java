package com.renvenix.x431pro.activity.wallet;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The wallet page of the personal center.
 */
public class WalletFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_wallet);
    }
}
