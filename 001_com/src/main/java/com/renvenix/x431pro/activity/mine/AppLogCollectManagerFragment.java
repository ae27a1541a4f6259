package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The app log collection page of the personal center.
 */
public class AppLogCollectManagerFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_app_log_collect);
    }

    @Override
    public int getSelectItem() {
        return 49;
    }
}
