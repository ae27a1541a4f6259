package com.renvenix.x431pro.activity.mine;

import com.renvenix.x431.diag.R;
import com.renvenix.x431pro.activity.BaseFragment;

/**
 * The detail page of one of the user's messages.
 */
public class MyMessageDetailFragment extends BaseFragment {

    @Override
    public String getFragmentTitle() {
        // The message's own title, when the opener passes one, names the page.
        String title = getArguments() == null ? null : getArguments().getString("title");
        return android.text.TextUtils.isEmpty(title) ? getString(R.string.message_detail) : title;
    }
}
