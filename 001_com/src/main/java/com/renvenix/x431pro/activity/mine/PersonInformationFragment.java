/*
 * Gives the personal information page its title and a fixed select-item value of 10.
 */
package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The personal information page of the personal center.
 */
public class PersonInformationFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_personal_info);
    }

    @Override
    public int getSelectItem() {
        return 10;
    }
}
