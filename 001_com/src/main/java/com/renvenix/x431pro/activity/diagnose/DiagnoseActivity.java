/*
 * Hosts the diagnosis pages in one fragment container, starting with the system status page after
 * the cloud info is refreshed. As the FragmentCallback it routes keys to the current page before
 * its own handling, closes a page or the whole screen on action 1, and reports the remote peer
 * from its intent. It also stores the report and menu listeners that pages hand it.
 */
package com.renvenix.x431pro.activity.diagnose;

import android.app.Fragment;
import android.os.Bundle;
import android.view.KeyEvent;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.diagnose.fragment.BaseDiagnoseFragment;
import com.renvenix.x431pro.activity.diagnose.fragment.SystemStatusCodeFragment;

import com.renvenix.x431pro.module.diagnose.model.RemoteDiagRunningInfo;

import lib.core.pro.ui.diagnose.callback.FragmentCallback;
import lib.core.pro.ui.diagnose.callback.ReportSpeechListener;
import lib.core.pro.utils.diag.DiagnoseDataManager;

/**
 * The diagnosis host: it shows the vehicle's systems first, and the diagnosis pages after them.
 */
public class DiagnoseActivity extends BaseActivity implements FragmentCallback {
    /**
     * Set by a page through setReportListener; each call replaces the last, and it stays null
     * until a page calls it.
     */
    public ReportSpeechListener reportListener;
    public OnMenuOnClickListener menuClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_fragment);
        setTitle(R.string.personal_infomation_local_diagnose);
        DiagnoseDataManager.getInstance().refreshCloudInfo();
        if (savedInstanceState == null) {
            addFragment(SystemStatusCodeFragment.class.getName(), getIntent().getExtras());
        }
    }

    /**
     * Looks the page up by container id, so the result follows every replace and back-stack pop.
     */
    private Fragment currentPage() {
        return getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Fragment page = currentPage();
        // A page that uses the key stops it here; any other page, or no page, falls through to the
        // default handling.
        if (page instanceof BaseDiagnoseFragment && ((BaseDiagnoseFragment) page).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onFragmentAction(int action) {
        // Action 1 pops one back-stack entry, or closes the screen when the stack is empty; other
        // values do nothing.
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

    /** The remote diagnosis this session serves: the peer given as "remote_user_id" and "remote_user_name". */
    @Override
    public RemoteDiagRunningInfo getRemoteDiagRunningInfo() {
        String peer = getIntent().getStringExtra("remote_user_id");
        // Without remote_user_id the session counts as local and null is returned; an id given
        // with no name still yields an info object.
        return peer == null ? null : new RemoteDiagRunningInfo(peer, getIntent().getStringExtra("remote_user_name"));
    }

    @Override
    public void setReportListener(ReportSpeechListener listener) {
        reportListener = listener;
    }

    @Override
    public void setMenuClickListener(OnMenuOnClickListener listener) {
        menuClickListener = listener;
    }
}
