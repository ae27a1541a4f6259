package com.renvenix.x431pro.activity.setting.fragment;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The icon size page of the personal center.
 */
public class IconSizeFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        return getString(R.string.setting_icon_size);
    }

    @Override
    public int getSelectItem() {
        return 42;
    }
}
