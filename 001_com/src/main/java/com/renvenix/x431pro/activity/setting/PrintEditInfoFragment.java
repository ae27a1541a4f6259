package com.renvenix.x431pro.activity.setting;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The print information page of the personal center.
 */
public class PrintEditInfoFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_print_info);
    }

    @Override
    public int getSelectItem() {
        return 17;
    }
}
