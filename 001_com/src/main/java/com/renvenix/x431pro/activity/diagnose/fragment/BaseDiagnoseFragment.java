/*
 * Gives every diagnosis page the same four title-bar buttons. A tap becomes an action by the
 * button's place among its siblings, so the drawable order set in onActivityCreated must match the
 * index constants. Pages reach the host screen through getMainCallback and override the empty
 * hooks for print, save, bottom menu and keys. The host calls onKeyDown before its own handling.
 * The reset methods change one button, found by the same index, or the whole group.
 */
package com.renvenix.x431pro.activity.diagnose.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseActivity;
import com.renvenix.x431pro.activity.BaseFragment;
import com.renvenix.x431pro.activity.HomePageActivityNew;

import app.platform.main.home.HomePageController;
import app.platform.main.home.function.FunctionLauncher;
import lib.core.pro.ui.diagnose.callback.FragmentCallback;

/**
 * Base of the diagnosis pages: the print, home, exit and chat buttons of the title bar, the host
 * screen as FragmentCallback, and the hooks of the page's bottom menu and keys.
 */
public class BaseDiagnoseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Positions in the title button group, not ids: onClick and the reset methods look buttons up
     * with these as child indexes.
     */
    public static final int PRINT_BUTTON = 0;
    public static final int HOME_BUTTON = 1;
    public static final int EXIT_BUTTON = 2;
    public static final int IMMEDIATE_IM = 3;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resetTitleRightMenu(new int[]{R.drawable.diagnose_print, R.drawable.select_right_top_btn_home,
                R.drawable.diagnose_exit, R.drawable.select_right_top_btn_im});
        // Every child gets this fragment as its listener, so one onClick serves all of the
        // buttons.
        for (int i = 0; i < titleMenu().getChildCount(); i++) {
            titleMenu().getChildAt(i).setOnClickListener(this);
        }
    }

    private ViewGroup titleMenu() {
        return ((BaseActivity) getActivity()).titleButtons;
    }

    /** The screen that hosts the page, or null when it is not a diagnosis host. */
    public FragmentCallback getMainCallback() {
        // A page hosted by a screen that does not implement FragmentCallback gets null and must
        // check before use.
        return getActivity() instanceof FragmentCallback ? (FragmentCallback) getActivity() : null;
    }

    @Override
    public void onClick(View v) {
        // indexOfChild gives -1 for a view outside the group, which lands in default and does
        // nothing.
        switch (titleMenu().indexOfChild(v)) {
            case PRINT_BUTTON:
                onPrintClick();
                break;
            case HOME_BUTTON:
                // CLEAR_TOP brings back a home screen already in the task and closes the screens
                // above it instead of stacking a new one.
                startActivity(new Intent(getActivity(), HomePageActivityNew.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
            case EXIT_BUTTON:
                getActivity().finish();
                break;
            case IMMEDIATE_IM:
                FunctionLauncher.getInstance().launch(getActivity(), HomePageController.FUNCTION_REMOTE_DIAGNOSE);
                break;
            default:
                break;
        }
    }

    public void onPrintClick() {
    }

    public void onSaveClick() {
    }

    public void rightBottomClickEvent(int index, View view) {
    }

    public void resetRightEnable(int button, boolean enabled) {
        titleMenu().getChildAt(button).setEnabled(enabled);
    }

    public void resetRightVisible(int button, boolean visible) {
        titleMenu().getChildAt(button).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void resetRightTitleMenuVisible(boolean visible) {
        titleMenu().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTopLeftMenuVisibility(boolean visible) {
        ((BaseActivity) getActivity()).titleText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public boolean isBottomMenuHidden() {
        return false;
    }

    public String getFragmentSubTitle() {
        return "";
    }

    /** A key the host passes on; true when the page used it. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
