package com.renvenix.x431pro.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import app.core.diag.widget.dialog.DialogHelper;
import app.diag.base.request.error.RequestException;
import app.diag.pro.listener.BottomMenuListener;
import common.core.app.activity.status.StatusManagerImpl;

/**
 * Base of the app's pages. A page gives its view in onCreateFragmentView (by default a page that
 * shows its title) and its title in getFragmentTitle, which goes to the host's title bar.
 */
public class BaseFragment extends Fragment {
    public Context mContext;
    public View mContentView;
    public boolean isMultiWindow;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepare();
    }

    /** Work a page does before its view is made. */
    public void onPrepare() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContentView = onCreateFragmentView(inflater, container, savedInstanceState);
        return mContentView;
    }

    public View onCreateFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View page = inflater.inflate(R.layout.layout_page, container, false);
        ((TextView) page.findViewById(R.id.tv_page_title)).setText(getFragmentTitle());
        return page;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isMultiWindow = getActivity().isInMultiWindowMode();
        if (!TextUtils.isEmpty(getFragmentTitle())) {
            setTitle(getFragmentTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusManagerImpl.getInstance().setMode(getSelectItem());
    }

    /**
     * The menu code of this page, told to the status manager when the page shows; 0 for a page
     * without a row of its own, which clears the highlight.
     */
    public int getSelectItem() {
        return 0;
    }

    public String getFragmentTitle() {
        return "";
    }

    public void setTitle(int titleId) {
        setTitle(getString(titleId));
    }

    public void setTitle(String title) {
        getActivity().setTitle(title);
    }

    public void resetTitleRightMenu(int[] icons) {
        ((BaseActivity) getActivity()).resetTitleRightMenu(icons);
    }

    public void replaceFragment(String fragmentName, int tag) {
        replaceFragment(fragmentName, new Bundle(), tag);
    }

    public void replaceFragment(String fragmentName, Bundle args, int tag) {
        replaceFragment(fragmentName, args, tag != 0);
    }

    /** Puts the named page into the host's content area, on the back stack when asked. */
    public void replaceFragment(String fragmentName, Bundle args, boolean addToBackStack) {
        ((BaseActivity) getActivity()).addFragment(fragmentName, args, addToBackStack);
    }

    @Override
    public void onMultiWindowModeChanged(boolean inMultiWindow) {
        super.onMultiWindowModeChanged(inMultiWindow);
        int old = getWindowPercent();
        isMultiWindow = inMultiWindow;
        onMultiWindowChange(old, getWindowPercent());
    }

    /** The share of the screen the page has, in percent: 100, or 50 in multi-window. */
    public int getWindowPercent() {
        return isMultiWindow ? 50 : 100;
    }

    public void onMultiWindowChange(int oldPercent, int newPercent) {
    }

    /** Fills the bottom menu with one button per text; a click comes to the listener by index. */
    public void resetBottomRightMenuByFragment(ViewGroup layout, final BottomMenuListener listener, int... textIds) {
        layout.removeAllViews();
        for (int i = 0; i < textIds.length; i++) {
            final int index = i;
            TextView button = (TextView) LayoutInflater.from(mContext).inflate(R.layout.bottom_button, layout, false);
            button.setText(textIds[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(index, v);
                }
            });
            layout.addView(button);
        }
    }

    public String getBottomRightViewText(ViewGroup layout, int index) {
        return ((TextView) layout.getChildAt(index)).getText().toString();
    }

    /** The bottom menu's button that shows this text, or null. */
    public TextView findBottomButton(ViewGroup layout, String text) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView button = (TextView) layout.getChildAt(i);
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        return null;
    }

    public void resetBottomRightViewTextByStrId(ViewGroup layout, String text, String newText) {
        TextView button = findBottomButton(layout, text);
        if (button != null) {
            button.setText(newText);
        }
    }

    public void resetBottomRightEnableByText(ViewGroup layout, String text, boolean enabled) {
        TextView button = findBottomButton(layout, text);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void resetBottomRightEnableByText(Context context, ViewGroup layout, String text, boolean enabled) {
        resetBottomRightEnableByText(layout, text, enabled);
    }

    public void resetBottomRightVisibilityByText(ViewGroup layout, String text, boolean visible) {
        TextView button = findBottomButton(layout, text);
        if (button != null) {
            button.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void request(int requestType) {
        request(requestType, false);
    }

    /**
     * Runs doInBackground off the main thread, then gives its result to onSuccess, or its failure
     * to onFailure, on the main thread. With showLoading the wait dialog shows meanwhile.
     */
    public void request(final int requestType, final boolean showLoading) {
        if (showLoading) {
            DialogHelper.showLoading(mContext);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runnable delivery;
                try {
                    final Object result = doInBackground(requestType);
                    delivery = new Runnable() {
                        @Override
                        public void run() {
                            onSuccess(requestType, result);
                        }
                    };
                } catch (final Exception e) {
                    final int code = e instanceof RequestException ? ((RequestException) e).getCode() : -1;
                    delivery = new Runnable() {
                        @Override
                        public void run() {
                            onFailure(requestType, code, e);
                        }
                    };
                }
                final Runnable deliver = delivery;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (showLoading) {
                            DialogHelper.dismissLoading(mContext);
                        }
                        deliver.run();
                    }
                });
            }
        }).start();
    }

    public Object doInBackground(int requestType) throws RequestException {
        return null;
    }

    public void onSuccess(int requestType, Object result) {
    }

    public void onFailure(int requestType, int errorType, Object result) {
    }
}
