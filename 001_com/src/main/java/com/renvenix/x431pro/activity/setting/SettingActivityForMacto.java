package com.renvenix.x431pro.activity.setting;

import android.os.Bundle;
import android.view.View;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.setting.fragment.SettingFragmentNew;

/**
 * The personal center: the settings menu on the left, the page opened from it on the right.
 */
public class SettingActivityForMacto extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_macto);
        setTitle(R.string.personal_center);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.menu_container, new SettingFragmentNew(), SettingFragmentNew.class.getName()).commit();
        }
    }

    /** A page was opened from the menu: the page area shows. */
    public void onSubPageOpened() {
        findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
    }

    /** The title bar's home icon leads back to the home screen. */
    @Override
    public void onBottomButtonClick(int id, View v) {
        finish();
    }
}
