/*
 * Builds the system settings screen: after the base activity's setup it inflates the shared
 * layout_common_fragment layout and sets the system settings title, and it adds no fragment
 * itself.
 */
package com.renvenix.x431pro.activity.setting;

import android.os.Bundle;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;

/**
 * The system settings screen.
 */
public class SettingActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        setTitle(R.string.setting_system);
    }
}
