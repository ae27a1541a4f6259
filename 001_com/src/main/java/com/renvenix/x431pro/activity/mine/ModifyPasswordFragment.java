package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The change password page of the personal center.
 */
public class ModifyPasswordFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_modify_password);
    }

    @Override
    public int getSelectItem() {
        return 11;
    }
}
