package com.renvenix.x431pro.activity.setting.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The device account management page of the personal center.
 */
public class UserTypeManagerFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_user_type_manage);
    }

    @Override
    public int getSelectItem() {
        return 51;
    }
}
