package com.renvenix.x431pro.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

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
        findViewById(R.id.title_bar).setVisibility(showTitleBar() ? View.VISIBLE : View.GONE);
        titleText.setText(getTitle());
        getLayoutInflater().inflate(layoutResID, contentFrame, true);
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
