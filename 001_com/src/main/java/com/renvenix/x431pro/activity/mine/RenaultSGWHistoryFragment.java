package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The secure gateway history page of the personal center.
 */
public class RenaultSGWHistoryFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_sgw_history);
    }

    @Override
    public int getSelectItem() {
        return 71;
    }
}
