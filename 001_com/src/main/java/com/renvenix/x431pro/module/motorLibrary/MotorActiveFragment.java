package com.renvenix.x431pro.module.motorLibrary;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The motor library page of the personal center.
 */
public class MotorActiveFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_fix_motor);
    }

    @Override
    public int getSelectItem() {
        return 67;
    }
}
