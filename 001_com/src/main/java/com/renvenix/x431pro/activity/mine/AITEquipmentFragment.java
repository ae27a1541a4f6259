package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The AIT equipment page of the personal center.
 */
public class AITEquipmentFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_ait_equipment);
    }

    @Override
    public int getSelectItem() {
        return 40;
    }
}
