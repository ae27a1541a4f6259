/*
 * Gives the personal center's subscription management page its title from the
 * setting_manage_subscriptions string and the fixed selection value 79 for BaseFragment.
 */
package com.renvenix.x431pro.activity.setting.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The manage subscriptions page of the personal center.
 */
public class ManageSubscriptionFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_manage_subscriptions);
    }

    @Override
    public int getSelectItem() {
        return 79;
    }
}
