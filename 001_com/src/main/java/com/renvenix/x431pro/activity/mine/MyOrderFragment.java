package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The my orders page of the personal center.
 */
public class MyOrderFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_my_order);
    }

    @Override
    public int getSelectItem() {
        return 8;
    }
}
