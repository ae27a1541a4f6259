package com.renvenix.x431pro.activity.setting.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The wireless printer settings page of the personal center.
 */
public class WifiPrintSettingFragmentForMacto extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_wifi_print);
    }

    @Override
    public int getSelectItem() {
        return 18;
    }
}
