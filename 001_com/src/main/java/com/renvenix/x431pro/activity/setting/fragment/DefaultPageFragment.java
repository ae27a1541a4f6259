package com.renvenix.x431pro.activity.setting.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The default page page of the personal center.
 */
public class DefaultPageFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_default_page);
    }
}
