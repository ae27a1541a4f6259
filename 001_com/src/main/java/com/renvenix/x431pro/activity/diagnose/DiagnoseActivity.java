package com.renvenix.x431pro.activity.diagnose;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.diagnose.fragment.BaseDiagnoseFragment;
import com.renvenix.x431pro.activity.diagnose.fragment.SystemStatusCodeFragment;

import lib.core.pro.ui.diagnose.callback.FragmentCallback;

/**
 * The diagnosis host: it shows the vehicle's systems first, and the diagnosis pages after them.
 */
public class DiagnoseActivity extends BaseActivity implements FragmentCallback {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        setTitle(R.string.personal_infomation_local_diagnose);
        if (savedInstanceState == null) {
            addFragment(SystemStatusCodeFragment.class.getName(), getIntent().getExtras());
        }
    }

    private Fragment currentPage() {
        return getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = currentPage();
        if (page instanceof BaseDiagnoseFragment && ((BaseDiagnoseFragment) page).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFragmentAction(int action) {
        if (action == 1) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                getFragmentManager().popBackStack();
            } else {
                finish();
            }
        }
    }

    @Override
    public boolean isEnterDisabled() {
        return false;
    }
}
