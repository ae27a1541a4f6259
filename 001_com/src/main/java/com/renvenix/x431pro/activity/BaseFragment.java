package com.renvenix.x431pro.activity;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvenix.x431.diag.R;

import common.core.app.activity.status.StatusManagerImpl;

/**
 * Base of the app's pages. A page gives its view in onCreateFragmentView (by default a page that
 * shows its title) and its title in getFragmentTitle, which goes to the host's title bar.
 */
public class BaseFragment extends Fragment {
    public Context mContext;
    public View mContentView;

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
        if (!TextUtils.isEmpty(getFragmentTitle())) {
            setTitle(getFragmentTitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getSelectItem() > 0) {
            StatusManagerImpl.getInstance().setMode(getSelectItem());
        }
    }

    /** The menu code of this page, told to the status manager when the page shows; 0 for none. */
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
}
