package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The card status page of the personal center.
 */
public class CardStatusFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_card_status);
    }
}
