package com.renvenix.x431pro.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import app.platform.main.home.function.FunctionLauncher;

/**
 * Base of the app's screens: a title bar over the content, and fragments put into the content's
 * fragment container.
 */
public class BaseActivity extends Activity {
    /** True while a diagnose-software download runs; screens refuse to navigate meanwhile. */
    public static boolean isDownloadBinRunning;

    public Context mContext;
    public TextView titleText;
    public FrameLayout contentFrame;
    public LinearLayout titleButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
    }

    public boolean showTitleBar() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(R.layout.activity_base);
        titleText = (TextView) findViewById(R.id.tv_title);
        contentFrame = (FrameLayout) findViewById(R.id.content_frame);
        titleButtons = (LinearLayout) findViewById(R.id.layout_title_buttons);
        findViewById(R.id.title_bar).setVisibility(showTitleBar() ? View.VISIBLE : View.GONE);
        titleText.setText(getTitle());
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
    }

    /**
     * Shows the layout under the given title (with an icon when not 0) and puts one button for
     * each text at the right of the title bar; a button's click comes to onBottomButtonClick with
     * its index.
     */
    public void setContentWithTitle(String title, int titleIcon, int layoutResID, int... buttonTexts) {
        setContentView(layoutResID);
        setTitle(title);
        titleText.setCompoundDrawablesWithIntrinsicBounds(titleIcon, 0, 0, 0);
        for (int i = 0; i < buttonTexts.length; i++) {
            final int index = i;
            TextView button = (TextView) getLayoutInflater().inflate(R.layout.title_button, titleButtons, false);
            button.setText(buttonTexts[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBottomButtonClick(index, v);
                }
            });
            titleButtons.addView(button);
        }
    }

    /** Icons at the right of the title bar, 0 for an empty place; a click comes to onBottomButtonClick. */
    public void resetTitleRightMenu(int... icons) {
        titleButtons.removeAllViews();
        for (int i = 0; i < icons.length; i++) {
            final int index = i;
            ImageView button = new ImageView(this);
            if (icons[i] != 0) {
                button.setImageResource(icons[i]);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBottomButtonClick(index, v);
                }
            });
            titleButtons.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /** The text of the first title button. */
    public void setRightTitle(String text) {
        setRightTitle(0, text);
    }

    public void setRightTitle(int textId) {
        setRightTitle(0, getString(textId));
    }

    public void setRightTitle(int iconId, String text) {
        TextView button = (TextView) titleButtons.getChildAt(0);
        button.setText(text);
        button.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    public void onBottomButtonClick(int id, View v) {
    }

    /** Events of the event registry come here. */
    public void onEvent(Object eventSource, int eventMsg, Object... params) {
    }

    /** Starts a function of another module by its package id, type and flag. */
    public void openFunction(String softPackageId, int type, int flag) {
        FunctionLauncher.getInstance().start(this, new Intent(FunctionLauncher.ACTION_FUNCTION)
                .putExtra("softPackageId", softPackageId).putExtra("type", type).putExtra("flag", flag));
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void addFragment(String fragmentName, Bundle args) {
        addFragment(fragmentName, args, false);
    }

    /** Puts the named fragment into the fragment container, on the back stack when asked. */
    public void addFragment(String fragmentName, Bundle args, boolean addToBackStack) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, Fragment.instantiate(this, fragmentName, args), fragmentName);
        if (addToBackStack) {
            transaction.addToBackStack(fragmentName);
        }
        transaction.commit();
    }
}
