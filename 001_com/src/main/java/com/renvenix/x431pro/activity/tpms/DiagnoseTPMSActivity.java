/*
 * Shows the tire pressure diagnosis screen by placing the software-info fragment into a common
 * fragment layout under a titled bar, handing it the launching intent's extras.
 */
package com.renvenix.x431pro.activity.tpms;

import android.os.Bundle;

import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.tpms.fragment.TpmsSoftinfoFragment;

/**
 * TPMS诊断Activity
 * 此Activity封装Fragment {@link TpmsSoftinfoFragment}
 */
public class DiagnoseTPMSActivity extends BaseActivity {

    @Override
    public boolean showTitleBar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.renvenix.x431.diag.R.layout.layout_common_fragment);
        // Adds the fragment only on first creation, so that recreating the activity after a
        // configuration change does not add a second copy.
        if (savedInstanceState == null) {
            Bundle mBundle = getIntent().getExtras();
            addFragment(TpmsSoftinfoFragment.class.getName(), mBundle);
        }
        setTitle(com.renvenix.x431.diag.R.string.tire_pressure_diag);
    }
}
